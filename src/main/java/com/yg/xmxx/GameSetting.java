/*
 * Keeps the game's lasting settings and progress in one libGDX Preferences store named "setting",
 * with a getter and a setter for each key. Every setter writes its one key and flushes at once, so
 * the value is on disk when the call returns. The private constructor, reached through create(),
 * seeds defaults on the first run and then copies the stored player-enabled flag into Game.player.
 * A getter whose key was never written returns the Preferences default, which is false for
 * booleans and 0 for numbers.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Preferences;

public class GameSetting{

	private String preferencesName = "setting";
	private Preferences preferences = Game.app.getPreferences(preferencesName);

	public static GameSetting create () {
		return new GameSetting();
	}

	/**
	 * Game.app must already be set, because the field initializer opens the store. Game.player and
	 * Game.presentTime must also exist before this runs.
	 */
	private GameSetting () {
		// if first run, set defaults
		if (isFirstRun()) {
			// write new player setting
			setDiamondAmount(20);
			setPlayerEnabled(true);
			// reset present index and timer
			Game.index = 0;
			Game.currentLeftTime = Game.presentTime[(int) Game.index];
			setCurrentLeftTime(0);
		}
		if (isPlayerEnabled()) {
			Game.player.setEnabled(true);
		} else {
			Game.player.setEnabled(false);
		}

	}

	/**
	 * This is not a pure query. It reads FirstRun, whose default is false, and then stores true.
	 * So it returns true only on the first call ever made against this store, and every later
	 * call, even a second one in the same run, returns false.
	 */
	public boolean isFirstRun () {
			boolean first = preferences.getBoolean("FirstRun");
			preferences.putBoolean("FirstRun", true);
			preferences.flush();
		return first == false;
	}

	public void setPlayerEnabled (boolean enabled) {
			preferences.putBoolean("PlayerEnabled", enabled);
			preferences.flush();
	}

	/**
	 * Returns false until a true value is written; the first-run branch of the constructor writes
	 * true.
	 */
	public boolean isPlayerEnabled () {
		return preferences.getBoolean("PlayerEnabled");
	}


	public void saveBestScore(long score) {
		preferences.putLong("BestScore", score);
		preferences.flush();
	}

	public long getBestScore() {
		return preferences.getLong("BestScore");
	}

	public void saveLastScore(long score) {
		preferences.putLong("LastScore", score);
		preferences.flush();
	}

	public long getLastScore() {
		return preferences.getLong("LastScore");
	}

	public void setDiamondAmount(long amount) {
			preferences.putLong("DiamondAmount", amount);
			preferences.flush();

	}

	public void setChanzi(long amount) {
		preferences.putLong("chanzi", amount);
		preferences.flush();

	}
	public void setPaint(long amount) {
		preferences.putLong("paint", amount);
		preferences.flush();

	}
	public void setXuanzhuan(long amount) {
		preferences.putLong("xuanzhuan", amount);
		preferences.flush();

	}

	public void fadePresent() {
		preferences.putBoolean("fadePresent", true);
		preferences.flush();
	}

	public void setPresentIndex (long amount) {
		preferences.putLong("PresentIndex", amount);
		preferences.flush();
	}

	public long getPresentIndex () {
		return preferences.getLong("PresentIndex");
	}

	public void setCurrentLeftTime (long amount) {
		preferences.putLong("CurrentLeftTime", amount);
		preferences.flush();
	}

	public long getCurrentLeftTime () {
		return preferences.getLong("CurrentLeftTime");
	}


	/**
	 * The present shows until fadePresent() stores true, and nothing here stores false again.
	 */
	public boolean showPresent() {
		return !preferences.getBoolean("fadePresent");
	}

	public long getDiamondAmount() {
		return preferences.getLong("DiamondAmount");
	}

	public long getChanziAmount() {
		return preferences.getLong("chanzi");
	}
	public long getXuanzhuanAmount() {
		return preferences.getLong("xuanzhuan");
	}
	public long getPaintAmount() {
		return preferences.getLong("paint");
	}

	public int getSaveLevel() {
		return preferences.getInteger("Level");
	}

	public void saveLevel(int level) {
		preferences.putInteger("Level", level);
		preferences.flush();
	}

	public void saveScore(long score) {
		preferences.putLong("Score", score);
		preferences.flush();
	}

	public long getSaveScore() {
		return preferences.getLong("Score");
	}

	public void saveStarGrid(String starGridData) {
		preferences.putString("StarGrid", starGridData);
		preferences.flush();
	}

	public String getSaveStarGrid() {
		return preferences.getString("StarGrid");
	}

	public boolean starGridAlive() {
		return preferences.getBoolean("StarGridAlive");
	}

	public void setStarGridAlive(boolean set) {
		 preferences.putBoolean("StarGridAlive", set);
		 preferences.flush();
	}

}
