/*
 * Carries a list of Gallerycategory entries, a list of Gallery entries and a hasnext value, each
 * stored and returned exactly as passed to its setter.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class GalleryList extends BaseModel {
	private List<Gallerycategory> gallerycategory;
	private List<Gallery> gallery;
	/**
	 * Integer, so an unset value reads null; unboxing it to int at that point would throw.
	 */
	private Integer hasnext;

	public List<Gallerycategory> getGallerycategory() {
		return gallerycategory;
	}

	public void setGallerycategory(List<Gallerycategory> gallerycategory) {
		this.gallerycategory = gallerycategory;
	}

	public List<Gallery> getGallery() {
		return gallery;
	}

	public void setGallery(List<Gallery> gallery) {
		this.gallery = gallery;
	}

	public Integer getHasnext() {
		return hasnext;
	}

	public void setHasnext(Integer hasnext) {
		this.hasnext = hasnext;
	}
}
