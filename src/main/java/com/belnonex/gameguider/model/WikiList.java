/*
 * Groups a list of WikiModle entries with a wcid and a name, all stored and returned exactly as
 * set, with no checks or copying.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class WikiList extends BaseModel {
	private String wcid;
	private String name;
	private List<WikiModle> wiki;

	public String getWcid() {
		return wcid;
	}

	public void setWcid(String wcid) {
		this.wcid = wcid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<WikiModle> getWiki() {
		return wiki;
	}

	public void setWiki(List<WikiModle> wiki) {
		this.wiki = wiki;
	}
}
