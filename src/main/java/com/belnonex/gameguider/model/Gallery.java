/*
 * Read-only model pairing a picture title with its picsrc Pic, exposed through getters only.
 */
package com.belnonex.gameguider.model;

/**
 * A gallery picture.
 */
public class Gallery extends BaseModel {
	private String title;
	private Pic picsrc;

	public String getTitle() {
		return title;
	}

	public Pic getPicsrc() {
		return picsrc;
	}

}
