/*
 * Counts events under a key that carries the date as yyyyMMdd, taken once when the class loads.
 * addTimes stores the current count (default 0) plus one, and clear deletes it.
 */
package com.pritania.cache.insert;

import com.lanrotro.utils.SPUtils;
import com.pritania.util.DateUtil;

import java.util.Date;

public class SpMainInsertTimes {
	
	private static final String TIMES = "main_insert_times" + DateUtil.format("yyyyMMdd", new Date());
	
	public static void addTimes() {
		try {
			SPUtils.put(TIMES, getTimes() + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static int getTimes() {
		return (int) SPUtils.get(TIMES, 0);
	}
	
	public static void clear() {
		SPUtils.remove(TIMES);
	}
}
