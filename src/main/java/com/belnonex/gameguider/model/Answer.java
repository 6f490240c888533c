/*
 * Holds one answer as read. Only the two vote counts can be changed after reading.
 */
package com.belnonex.gameguider.model;

/**
 * An answer to a question.
 */
public class Answer extends BaseModel {
	private String aid;
	private String summary;
	private String content;
	private UserInfo user;
	private int bestanswer;
	private int adminanswer;
	/**
	 * The vote counts are plain ints, so a value that was never set reads as 0, not null.
	 */
	private int usefulcnt;
	private int unusefulcnt;
	private String updatetime;

	public String getAid() {
		return aid;
	}

	public String getSummary() {
		return summary;
	}

	public String getContent() {
		return content;
	}

	public UserInfo getUser() {
		return user;
	}

	public int getBestanswer() {
		return bestanswer;
	}

	public int getAdminanswer() {
		return adminanswer;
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

	public String getUpdatetime() {
		return updatetime;
	}

}
