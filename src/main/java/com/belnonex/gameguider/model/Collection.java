/*
 * A collected article with a getter and a setter for every field, so it can be filled field by
 * field as well as read.
 */
package com.belnonex.gameguider.model;

/**
 * A collected article, from the server or the local database.
 */
public class Collection extends BaseModel {
	private String aid;
	private String category;
	private String createtime;
	private String title;
	/**
	 * type, the counts and viewcnt are ints and read as 0 when never set, while the text fields
	 * and picsrc stay null.
	 */
	private int type;
	private int usefulcnt;
	private int unusefulcnt;
	private int viewcnt;
	/**
	 * A Pic object rather than a path, so anything that stores a Collection has to convert it both
	 * ways.
	 */
	private Pic picsrc;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public Pic getPicsrc() {
		return picsrc;
	}

	public void setPicsrc(Pic picsrc) {
		this.picsrc = picsrc;
	}

}
