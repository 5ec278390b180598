package com.pritania.cache.notice;

import com.lanrotro.utils.SPUtils;

public class SpNotice {

	private static final String RANKING_24_HOUR = "ranking_24_hour";

	/**
	 * Records that the last-24-hours notice of the round named num was shown.
	 */
	public static void saveRanking24HourNoticed(boolean noticed, String num) {
		SPUtils.put(RANKING_24_HOUR + num, noticed);
	}

	public static boolean isRanking24HourNoticed(String num) {
		return (boolean) SPUtils.get(RANKING_24_HOUR + num, false);
	}
}
