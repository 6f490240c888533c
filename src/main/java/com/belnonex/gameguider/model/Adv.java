package com.belnonex.gameguider.model;

/**
 * An advert: type 1 web page (content = url), 2 game (content = AppInfo JSON), 3 article (content = aid).
 */
public class Adv extends BaseModel {
	private int type;
	/**
	 * Its format depends on type, so read type first.
	 */
	private String content;
	private String title;
	private Pic picurl;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Pic getPicurl() {
		return picurl;
	}

	public void setPicurl(Pic picurl) {
		this.picurl = picurl;
	}

}
