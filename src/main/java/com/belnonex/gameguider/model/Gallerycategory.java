/*
 * Read-only model holding a single category name, with a getter and no setter.
 */
package com.belnonex.gameguider.model;

/**
 * A gallery category.
 */
public class Gallerycategory extends BaseModel {
	private String name;

	public String getName() {
		return name;
	}

}
