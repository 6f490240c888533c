/*
 * Carries a list of Article entries, a list of ArticleCategory entries and a hasnext value, all
 * stored and returned as given, with no checks or copying.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class ArticleList extends BaseModel {
	private List<Article> article;
	private List<ArticleCategory> articlecategory;
	/**
	 * Integer rather than int, so it reads null until set, and unboxing it then would throw a
	 * NullPointerException.
	 */
	private Integer hasnext;

	public List<Article> getArticle() {
		return article;
	}

	public void setArticle(List<Article> article) {
		this.article = article;
	}

	public List<ArticleCategory> getArticlecategory() {
		return articlecategory;
	}

	public void setArticlecategory(List<ArticleCategory> articlecategory) {
		this.articlecategory = articlecategory;
	}

	public Integer getHasnext() {
		return hasnext;
	}

	public void setHasnext(Integer hasnext) {
		this.hasnext = hasnext;
	}

}
