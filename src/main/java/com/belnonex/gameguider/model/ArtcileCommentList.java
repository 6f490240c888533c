/*
 * Holds one batch of ArtcileComment entries together with a comment count; the count is a separate
 * field and is never computed from the list's size.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class ArtcileCommentList extends BaseModel {
	private List<ArtcileComment> articlecomment;
	private int commentcnt;
	public List<ArtcileComment> getArticlecomment() {
		return articlecomment;
	}
	public void setArticlecomment(List<ArtcileComment> articlecomment) {
		this.articlecomment = articlecomment;
	}
	public int getCommentcnt() {
		return commentcnt;
	}
	public void setCommentcnt(int commentcnt) {
		this.commentcnt = commentcnt;
	}
	
}
