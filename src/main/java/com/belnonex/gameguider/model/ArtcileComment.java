package com.belnonex.gameguider.model;

/**
 * A comment on an article or a wiki entry.
 */
public class ArtcileComment extends BaseModel {
	/**
	 * Getters only, so the fields are filled by reflection-based parsing or stay null.
	 */
	private UserInfo user;
	private String content;
	private String createtime;

	public UserInfo getUser() {
		return user;
	}

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

}
