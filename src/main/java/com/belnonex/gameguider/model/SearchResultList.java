/*
 * Pairs one page of Article results with hasnext, which is held as an int rather than a boolean.
 */
package com.belnonex.gameguider.model;

import java.util.List;

/**
 * One page of search results.
 */
public class SearchResultList extends BaseModel {
	private List<Article> article;
	private int hasnext;

	public List<Article> getArticle() {
		return article;
	}

	public int getHasnext() {
		return hasnext;
	}

}
