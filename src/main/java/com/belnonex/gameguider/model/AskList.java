package com.belnonex.gameguider.model;

/**
 * A question row with its user and first answer (may be null).
 */
public class AskList extends BaseModel {
	private String qid;
	private String title;
	private UserInfo user;
	/**
	 * Can be null, so every reader of getAnswer must check it.
	 */
	private Answer answer;

	public String getQid() {
		return qid;
	}

	public String getTitle() {
		return title;
	}

	public UserInfo getUser() {
		return user;
	}

	public Answer getAnswer() {
		return answer;
	}

}
