/*
 * Holds one article row as read, with getters only.
 */
package com.belnonex.gameguider.model;

/**
 * An article row of a list.
 */
public class Article extends BaseModel {
	private String aid;
	private String title;
	private String category;
	private String createtime;
	private int type;
	private Pic picsrc;
	/**
	 * These three counts are Integer, so a value that was never set stays null, unlike viewcnt,
	 * which reads as 0.
	 */
	private Integer goldenbeannum;
	private Integer usefulcnt;
	private Integer unusefulcnt;
	private int viewcnt;
	private int hasvideo;
	private int isread;

	public String getAid() {
		return aid;
	}

	public String getTitle() {
		return title;
	}

	public String getCategory() {
		return category;
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getType() {
		return type;
	}

	public Pic getPicsrc() {
		return picsrc;
	}

	public Integer getGoldenbeannum() {
		return goldenbeannum;
	}

	public Integer getUsefulcnt() {
		return usefulcnt;
	}

	public Integer getUnusefulcnt() {
		return unusefulcnt;
	}

	public int getViewcnt() {
		return viewcnt;
	}

	public int getHasvideo() {
		return hasvideo;
	}

	/**
	 * Returns the int as read, not a boolean, so callers must compare it themselves.
	 */
	public int isIsread() {
		return isread;
	}

}
