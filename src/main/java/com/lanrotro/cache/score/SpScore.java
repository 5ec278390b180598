package com.lanrotro.cache.score;

import com.lanrotro.utils.SPUtils;

public class SpScore {

	private static final String SCORE = "score";

	/**
	 * The user's gold total as the server last answered it, kept as text since SharedPreferences has
	 * no double.
	 */
	public static void saveScore(double score) {
		SPUtils.put(SCORE, String.valueOf(score));
	}

	public static double getScore() {
		return Double.parseDouble((String) SPUtils.get(SCORE, "0"));
	}
}
