/*
 * Wraps a single Adv object behind a getter and setter.
 */
package com.belnonex.gameguider.model;

public class SplashInfo extends BaseModel {
	private Adv adv;

	public Adv getAdv() {
		return adv;
	}

	public void setAdv(Adv adv) {
		this.adv = adv;
	}
}
