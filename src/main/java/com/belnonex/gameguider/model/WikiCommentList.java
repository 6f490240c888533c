/*
 * Holds wiki comments using the same ArtcileComment element type as ArtcileCommentList, with a
 * comment count stored separately rather than taken from the list's size.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class WikiCommentList extends BaseModel {
	private List<ArtcileComment> wikicomment;
	private int commentcnt;

	public List<ArtcileComment> getWikicomment() {
		return wikicomment;
	}

	public void setWikicomment(List<ArtcileComment> wikicomment) {
		this.wikicomment = wikicomment;
	}

	public int getCommentcnt() {
		return commentcnt;
	}

	public void setCommentcnt(int commentcnt) {
		this.commentcnt = commentcnt;
	}

}
