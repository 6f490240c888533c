/*
 * Holds a list of GoldBeanLog entries with a hasnext value kept as a nullable Integer, both stored
 * as given.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class GoldBeanLogList extends BaseModel{
	private Integer hasnext;
	private List<GoldBeanLog> log;
	public Integer getHasnext() {
		return hasnext;
	}
	public void setHasnext(Integer hasnext) {
		this.hasnext = hasnext;
	}
	public List<GoldBeanLog> getLog() {
		return log;
	}
	public void setLog(List<GoldBeanLog> log) {
		this.log = log;
	}
}
