/*
 * Keeps ranking state in preferences, with each key suffixed with a type. It holds a restart
 * counter per integer type, a Product saved as Gson JSON per string type, and a prize flag per
 * string type that can be set here but not cleared.
 */
package com.pritania.cache.ranking;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.utils.SPUtils;
import com.pritania.entity.Product;

public class SpRanking {
	
	private static final String RANKING_RESTART_TIME = "ranking_restart_time";//刷新的次数
	private static final String RANKING_PRIZE_PRODUCT_INFO = "ranking_prize_product_info";//活动对应的产品
	private static final String RANKING_20_PRIZE = "ranking_20_prize";//第多少名可以拿奖了
	
	private static Gson mGson = new Gson();
	
	/**
	 * Reads the count (default 0), then stores it plus one. resetTime puts it back to 0.
	 */
	public static void addTime(int type) {
		try {
			SPUtils.put(RANKING_RESTART_TIME + type, getTime(type) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static int getTime(int type) {
		return (int) SPUtils.get(RANKING_RESTART_TIME + type, 0);
	}
	
	public static void resetTime(int type) {
		try {
			SPUtils.put(RANKING_RESTART_TIME + type, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void saveRankingPrizeProduct(String type, Product productInfo) {
		String productInfoJson = mGson.toJson(productInfo);
		SPUtils.put(RANKING_PRIZE_PRODUCT_INFO + type, productInfoJson);
	}
	
	/**
	 * Returns null when no product was saved for this type, so callers must check.
	 */
	public static Product getRankingPrizeProduct(String type) {
		String spStoresInfoJson = (String) SPUtils.get(RANKING_PRIZE_PRODUCT_INFO + type, "");
		if (!TextUtils.isEmpty(spStoresInfoJson))
			return mGson.fromJson(spStoresInfoJson, Product.class);
		else
			return null;
	}
	
	public static void setPrize(String type) {
		try {
			SPUtils.put(RANKING_20_PRIZE + type, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean getPrize(String type) {
		return (boolean) SPUtils.get(RANKING_20_PRIZE + type, false);
	}
	
}
