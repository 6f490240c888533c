/*
 * Holds a full article as read: the Article fields plus author, body, comment count, collect state
 * and related articles. Most fields have setters, so the object can be filled or changed after
 * reading. author, commentcnt, relate and isread have only getters.
 */
package com.belnonex.gameguider.model;

import java.util.List;

/**
 * An article with its body (HTML) and related articles.
 */
public class ContentDetail extends BaseModel {
	private String aid;
	private String title;
	private String category;
	private String createtime;
	private String author;
	private String content;
	private int commentcnt;
	private int usefulcnt;
	private int unusefulcnt;
	private int viewcnt;
	private int type;
	private Pic picsrc;
	/**
	 * Related rows use the Article type, so they carry no body, and the list stays null when never
	 * set.
	 */
	private List<Article> relate;
	/**
	 * A real boolean, while isread stays an int, so the two are tested differently.
	 */
	private boolean iscollect;
	private int isread;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCommentcnt() {
		return commentcnt;
	}

	public int getUsefulcnt() {
		return usefulcnt;
	}

	public void setUsefulcnt(int usefulcnt) {
		this.usefulcnt = usefulcnt;
	}

	public int getUnusefulcnt() {
		return unusefulcnt;
	}

	public void setUnusefulcnt(int unusefulcnt) {
		this.unusefulcnt = unusefulcnt;
	}

	public int getViewcnt() {
		return viewcnt;
	}

	public void setViewcnt(int viewcnt) {
		this.viewcnt = viewcnt;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Pic getPicsrc() {
		return picsrc;
	}

	public void setPicsrc(Pic picsrc) {
		this.picsrc = picsrc;
	}

	public List<Article> getRelate() {
		return relate;
	}

	public boolean isIscollect() {
		return iscollect;
	}

	/**
	 * Changes only this object; nothing here saves the new value.
	 */
	public void setIscollect(boolean iscollect) {
		this.iscollect = iscollect;
	}

	/**
	 * Returns the int as read, not a boolean.
	 */
	public int isIsread() {
		return isread;
	}

}
