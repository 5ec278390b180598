/*
 * Keeps one boolean flag under a fixed preference key. isKnow gives false until saveIKnow stores a
 * value.
 */
package com.pritania.cache.history;

import com.lanrotro.utils.SPUtils;

public class SpHistory {
	
	private static final String EXCHANGE_HISTORY = "EXCHANGE_HISTORY";
	
	public static void saveIKnow(boolean isKnow) {
		SPUtils.put(EXCHANGE_HISTORY, isKnow);
	}
	
	public static boolean isKnow() {
		return (boolean) SPUtils.get(EXCHANGE_HISTORY, false);
	}
}
