package com.belnonex.gameguider.model;

/**
 * A hot search keyword.
 */
public class SearchKeyWord extends BaseModel {
	/**
	 * The keyword text is null until filled; this class has no setter.
	 */
	private String term;

	public String getTerm() {
		return term;
	}

}
