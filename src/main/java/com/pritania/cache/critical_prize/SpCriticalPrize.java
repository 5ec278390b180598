/*
 * Counts ad views per type under a key made of the user id, read once when the class loads, plus
 * the type. addAdTimes stores the current count (default 0) plus one.
 */
package com.pritania.cache.critical_prize;

import com.lanrotro.utils.SPUtils;
import com.pritania.cache.user.SpUser;

public class SpCriticalPrize {
	
	private static final String TIMES = "critical_prize_ad_time" + SpUser.getUserInfo().getId();
	
	public static void addAdTimes(int type) {
		try {
			SPUtils.put(TIMES + type, getAdTimes(type) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static int getAdTimes(int type) {
		return (int) SPUtils.get(TIMES + type, 0);
	}
	
	
}
