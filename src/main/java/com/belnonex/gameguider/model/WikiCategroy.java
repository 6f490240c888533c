/*
 * Carries a name, a string id wcid and an int wikicnt that reads 0 until set, all stored as given
 * with no checks.
 */
package com.belnonex.gameguider.model;

public class WikiCategroy extends BaseModel {
	private String name;
	private String wcid;
	private int wikicnt;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWcid() {
		return wcid;
	}

	public void setWcid(String wcid) {
		this.wcid = wcid;
	}

	public int getWikicnt() {
		return wikicnt;
	}

	public void setWikicnt(int wikicnt) {
		this.wikicnt = wikicnt;
	}	
}
