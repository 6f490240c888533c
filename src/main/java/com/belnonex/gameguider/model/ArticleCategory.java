/*
 * A category id and name, both readable and settable.
 */
package com.belnonex.gameguider.model;

/**
 * A guide category.
 */
public class ArticleCategory extends BaseModel {
	/**
	 * An int, so it reads as 0 when never set.
	 */
	private int acid;
	private String name;

	public int getAcid() {
		return acid;
	}

	public void setAcid(int acid) {
		this.acid = acid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
