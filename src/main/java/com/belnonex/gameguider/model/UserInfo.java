/*
 * Holds a user's nick, email and bean count as plain values, and the avatar as a Pic whose getters
 * build that picture's variant addresses.
 */
package com.belnonex.gameguider.model;

public class UserInfo extends BaseModel {
	private String nick;
	private Pic picsrc;
	private String email;
	/**
	 * Plain int, so it reads 0 when never set.
	 */
	private int goldenbeannum;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Pic getPicsrc() {
		return picsrc;
	}

	public void setPicsrc(Pic picsrc) {
		this.picsrc = picsrc;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getGoldenbeannum() {
		return goldenbeannum;
	}

	public void setGoldenbeannum(int goldenbeannum) {
		this.goldenbeannum = goldenbeannum;
	}
}
