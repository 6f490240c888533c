/*
 * Describes one stored picture by a prefix and a source name, and derives one address per named
 * variant from them. Each variant getter passes a fixed pattern string to displayUrl, which joins
 * prefix, pattern and source with slashes. Nothing is cached, so changing prefix or picsrc changes
 * every later result.
 */
package com.belnonex.gameguider.model;

public class Pic extends BaseModel {
	private String picsrc;
	private String prefix;
	private int w;
	private int h;
	private double scale;

	public String getPicsrc() {
		return picsrc;
	}

	public void setPicsrc(String picsrc) {
		this.picsrc = picsrc;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public String getOrigUrl() {
		return displayUrl("orig");
	}

	public String getMiddleUrl() {
		return displayUrl("middle");
	}
	
	public String getBigMiddleUrl() {
		return displayUrl("bigmiddle");
	}

	public String getIconSmallUrl() {
		return displayUrl("iconsmall");
	}

	public String getIconBigUrl() {
		return displayUrl("iconbig");
	}

	public String getAppListUrl() {
		return displayUrl("applist");
	}

	public String getAppBigUrl() {
		return displayUrl("appbig");
	}

	public String getAppSmallUrl() {
		return displayUrl("appsmall");
	}

	public String getAppWebUrl() {
		return displayUrl("appweb");
	}

	public String getLogoSmallUrl() {
		return displayUrl("logosmall");
	}

	public String getAppAdvUrl() {
		return displayUrl("appadv");
	}

	public String getVMiddleUrl() {
		return displayUrl("vmiddle");
	}

	public String getVGigUrl() {
		return displayUrl("vbig");
	}

	public String getUserLogoUrl() {
		return displayUrl("userlogo");
	}

	public String getArticleListTopUrl() {
		return displayUrl("articlelisttop");
	}

	/**
	 * Plain concatenation: with prefix "p" and picsrc "a.jpg", the pattern "middle" gives
	 * "p/middle/a.jpg". A null prefix or picsrc is written as the text "null", and no slash is
	 * trimmed, so a prefix ending in "/" yields a double slash.
	 */
	private String displayUrl(String picPattern) {
		return prefix + "/" + picPattern + "/" + picsrc;
	}
}
