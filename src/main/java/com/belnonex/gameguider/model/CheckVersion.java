/*
 * Pairs a new-version indicator with a download URL string; the two are independent fields and
 * nothing here ties one to the other.
 */
package com.belnonex.gameguider.model;

public class CheckVersion extends BaseModel {
	/**
	 * Integer, so it reads null when never set rather than 0.
	 */
	private Integer hasnewversion;
	private String downloadurl;

	public Integer getHasnewversion() {
		return hasnewversion;
	}

	public void setHasnewversion(Integer hasnewversion) {
		this.hasnewversion = hasnewversion;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
}
