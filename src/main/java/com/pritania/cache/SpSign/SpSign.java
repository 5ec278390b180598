/*
 * Stores one integer under a fixed preference key, and reading it before any write gives 0.
 */
package com.pritania.cache.SpSign;

import com.lanrotro.utils.SPUtils;

public class SpSign {
	
	private static final String RECEIVE_SIX = "receive_six";
	
	public static void setFirstTurn(int turn) {
		SPUtils.put(RECEIVE_SIX, turn);
	}
	
	public static int getFirstTurn() {
		return (int) SPUtils.get(RECEIVE_SIX, 0);
	}
}
