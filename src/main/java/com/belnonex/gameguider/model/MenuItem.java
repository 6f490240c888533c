package com.belnonex.gameguider.model;

/**
 * A menu row (local, not from JSON).
 */
public class MenuItem extends BaseModel {
	private String title;
	/**
	 * This is an int drawable resource id and reads 0 when never set.
	 */
	private int drawable;

	public String getTitle() {
		return title;
	}

	public int getDrawable() {
		return drawable;
	}

}
