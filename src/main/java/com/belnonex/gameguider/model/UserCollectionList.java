/*
 * Pairs one page of Collection entries with hasnext, which is held as an int rather than a
 * boolean.
 */
package com.belnonex.gameguider.model;

import java.util.List;

/**
 * One page of the user's collections.
 */
public class UserCollectionList extends BaseModel {
	private List<Collection> collection;
	private int hasnext;

	public List<Collection> getCollection() {
		return collection;
	}

	public int getHasnext() {
		return hasnext;
	}

}
