/*
 * Groups a list of Adv items with two AppInfo lists and a hasnext value; the lists are typed as
 * ArrayList, so callers must supply that concrete class rather than any List.
 */
package com.belnonex.gameguider.model;

import java.util.ArrayList;

public class GameList extends BaseModel {
	private ArrayList<Adv> topad;
	
	private ArrayList<AppInfo> recommendgames;
	/**
	 * Nullable Integer; an unset value reads null, and unboxing it to int would throw a
	 * NullPointerException.
	 */
	private Integer hasnext;
	private ArrayList<AppInfo> games;
	
	public ArrayList<Adv> getTopad() {
		return topad;
	}

	public void setTopad(ArrayList<Adv> topad) {
		this.topad = topad;
	}

	public ArrayList<AppInfo> getRecommendgames() {
		return recommendgames;
	}

	public void setRecommendgames(ArrayList<AppInfo> recommendgames) {
		this.recommendgames = recommendgames;
	}

	public Integer getHasnext() {
		return hasnext;
	}

	public void setHasnext(Integer hasnext) {
		this.hasnext = hasnext;
	}

	public ArrayList<AppInfo> getGames() {
		return games;
	}

	public void setGames(ArrayList<AppInfo> games) {
		this.games = games;
	}
}
