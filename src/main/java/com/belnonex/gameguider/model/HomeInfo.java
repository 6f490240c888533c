/*
 * Groups the home tab's four lists, three of Article and one of Adv; no field is initialised here,
 * so each getter returns null until its field is filled.
 */
package com.belnonex.gameguider.model;

import java.util.List;

/**
 * Home tab data.
 */
public class HomeInfo extends BaseModel {
	private List<Article> content;
	private List<Article> hotarticle;
	private List<Adv> adv;
	private List<Article> notice;

	public List<Article> getContent() {
		return content;
	}

	public List<Article> getHotarticle() {
		return hotarticle;
	}

	public List<Adv> getAdv() {
		return adv;
	}

	public List<Article> getNotice() {
		return notice;
	}

}
