/*
 * Keeps the user record as Gson JSON under one preference key. The login and phone checks each
 * read and parse it again, and clear deletes it.
 */
package com.pritania.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.utils.SPUtils;

public class SpUser {
	
	private static Gson mGson = new Gson();
	
	private static final String USER_INFO = "user_info";
	
	public static boolean checkLogin() {
		if (null == getUserInfo())
			return false;
		return !TextUtils.isEmpty(getUserInfo().getId());
	}
	
	public static boolean checkBindPhone() {
		if (null == getUserInfo())
			return false;
		return !TextUtils.isEmpty(getUserInfo().getPhone());
	}
	
	public static void saveUserInfo(UserInfoEntity userInfo) {
		SPUtils.put(USER_INFO, mGson.toJson(userInfo));
	}
	
	/**
	 * With nothing stored, returns a fresh empty entity rather than null, so callers such as the
	 * ad counter can call getId directly.
	 */
	public static UserInfoEntity getUserInfo() {
		String userJson = (String) SPUtils.get(USER_INFO, "");
		if (!TextUtils.isEmpty(userJson)) {
			return mGson.fromJson(userJson, UserInfoEntity.class);
		} else {
			return new UserInfoEntity();
		}
	}
	
	public static void clear() {
		SPUtils.remove(USER_INFO);
	}
}
