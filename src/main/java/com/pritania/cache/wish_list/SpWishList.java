/*
 * Keeps a per-day boolean flag whose key carries today's date as yyyyMMdd, formatted on each call.
 * A new day therefore reads false until addTodayWish writes it.
 */
package com.pritania.cache.wish_list;

import com.lanrotro.utils.SPUtils;
import com.pritania.util.DateUtil;

import java.util.Date;

public class SpWishList {

	private static final String WISH_LIST_TIME = "wish_list_time";
	private static final String WISH_LIST_MISSION = "wish_list_mission";
	
	public static void addTodayWish(boolean isTodayWish) {
		try {
			SPUtils.put(WISH_LIST_TIME + DateUtil.format("yyyyMMdd", new Date()), isTodayWish);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean getTodayWish() {
		return (boolean) SPUtils.get(WISH_LIST_TIME + DateUtil.format("yyyyMMdd", new Date()), false);
	}
}
