package com.belnonex.gameguider.model;

import android.support.v4.app.Fragment;

/**
 * A pager tab: its fragment and title (local, not from JSON).
 */
public class TabFragment {
	/**
	 * This is a plain holder; both fields stay null until their setters run.
	 */
	private Fragment fragment;
	private String title;

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
