/*
 * Holds one wiki entry: text fields, a Pic for its picture, view and vote counters, an author
 * UserInfo and a list of related entries of the same type. Because relate nests WikiModle inside
 * WikiModle, a structure can be arbitrarily deep, and code that walks it recursively must bound
 * itself, since nothing here limits depth.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class WikiModle extends BaseModel {
	private String wid;
	private String title;
	private Pic picsrc;
	/**
	 * Kept as an unparsed String, so any ordering or date formatting is left to whoever reads it.
	 */
	private String createtime;
	/**
	 * This counter and the ones below are plain ints and read 0 until set.
	 */
	private int usefulcnt;
	private int unusefulcnt;
	private int viewcnt;
	private String content;
	private List<WikiModle> relate;
	private int commentcnt;
	private UserInfo userinfo;
	
	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Pic getPicsrc() {
		return picsrc;
	}

	public void setPicsrc(Pic picsrc) {
		this.picsrc = picsrc;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getUsefulcnt() {
		return usefulcnt;
	}

	public void setUsefulcnt(int usefulcnt) {
		this.usefulcnt = usefulcnt;
	}

	public int getUnusefulcnt() {
		return unusefulcnt;
	}

	public void setUnusefulcnt(int unusefulcnt) {
		this.unusefulcnt = unusefulcnt;
	}

	public int getViewcnt() {
		return viewcnt;
	}

	public void setViewcnt(int viewcnt) {
		this.viewcnt = viewcnt;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<WikiModle> getRelate() {
		return relate;
	}

	public void setRelate(List<WikiModle> relate) {
		this.relate = relate;
	}

	public int getCommentcnt() {
		return commentcnt;
	}

	public void setCommentcnt(int commentcnt) {
		this.commentcnt = commentcnt;
	}

	public UserInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}

}
