package com.pritania.cache.car;

import com.lanrotro.utils.SPUtils;
import com.pritania.util.DateUtil;

import java.util.Date;

public class SpCar {

	/**
	 * Car moves allowed each day.
	 */
	public static final int DAY_TIMES = 10;

	private static final String CAR_USED_TIMES = "car_used_times";

	/**
	 * Uses left today; the key carries today's yyyyMMdd, so the count starts again each day.
	 */
	public static int getCarTimes() {
		return DAY_TIMES - (int) SPUtils.get(key(), 0);
	}

	public static void reduceTimes() {
		SPUtils.put(key(), (int) SPUtils.get(key(), 0) + 1);
	}

	private static String key() {
		return CAR_USED_TIMES + DateUtil.format("yyyyMMdd", new Date());
	}
}
