package com.lanrotro.cache.active;

import com.lanrotro.utils.SPUtils;

public class SpActive {

	private static final String ACTIVE = "active";

	/**
	 * The user's active total as the server last answered it.
	 */
	public static void saveActive(int active) {
		SPUtils.put(ACTIVE, active);
	}

	public static int getActive() {
		return (int) SPUtils.get(ACTIVE, 0);
	}
}
