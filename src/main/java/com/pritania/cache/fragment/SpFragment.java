/*
 * Saves one name and one image string in preferences, each under a key suffixed with the ad id
 * from the config. The getters return an empty string when nothing was saved.
 */
package com.pritania.cache.fragment;

import com.lanrotro.utils.SPUtils;
import com.pritania.config.ConfigManager;

public class SpFragment {
	
	/**
	 * Both suffixes are read once, when the class first loads.
	 */
	private static final String FRAGMENT_NAME = "fragment_name" + ConfigManager.getInstance().getAD_ID();
	private static final String FRAGMENT_IMG = "fragment_img" + ConfigManager.getInstance().getAD_ID();
	
	public static void addName(String name) {
		try {
			SPUtils.put(FRAGMENT_NAME, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getName() {
		return (String) SPUtils.get(FRAGMENT_NAME, "");
	}
	
	public static void addImg(String img) {
		try {
			SPUtils.put(FRAGMENT_IMG, img);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getImg() {
		return (String) SPUtils.get(FRAGMENT_IMG, "");
	}
}
