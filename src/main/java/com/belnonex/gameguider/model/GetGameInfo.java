/*
 * Holds one AppInfo game together with a list of AppInfo recommendations; both fields start null
 * and change only through their setters.
 */
package com.belnonex.gameguider.model;

import java.util.List;

public class GetGameInfo extends BaseModel{
	private AppInfo game;
	private List<AppInfo> recommendgames;
	public AppInfo getGame() {
		return game;
	}
	public void setGame(AppInfo game) {
		this.game = game;
	}
	public List<AppInfo> getRecommendgames() {
		return recommendgames;
	}
	public void setRecommendgames(List<AppInfo> recommendgames) {
		this.recommendgames = recommendgames;
	}
}
