/*
 * Pairs a list of AskList entries with a hasnext value; it does not extend BaseModel, so it is not
 * Serializable.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class GetAskList {

	/**
	 * A plain int, so it reads 0 when never set rather than null.
	 */
	private int hasnext;
	private List<AskList> data;

	public List<AskList> getData() {
		return data;
	}

	public void setData(List<AskList> data) {
		this.data = data;
	}

	public int getHasnext() {
		return hasnext;
	}

	public void setHasnext(int hasnext) {
		this.hasnext = hasnext;
	}

}
