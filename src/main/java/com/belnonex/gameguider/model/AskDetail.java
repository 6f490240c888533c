/*
 * A question's text with one page of its answers.
 */
package com.belnonex.gameguider.model;

import java.util.List;

/**
 * A question with one page of its answers.
 */
public class AskDetail extends BaseModel {
	private String title;
	private String content;
	/**
	 * A separate count, so it can differ from the size of answerlist, which holds only one page.
	 */
	private int answercnt;
	/**
	 * An int as read, not a boolean.
	 */
	private int hasnext;
	private List<Answer> answerlist;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getAnswercnt() {
		return answercnt;
	}

	public int getHasnext() {
		return hasnext;
	}

	public List<Answer> getAnswerlist() {
		return answerlist;
	}

}
