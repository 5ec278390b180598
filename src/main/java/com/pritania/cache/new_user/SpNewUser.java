/*
 * Stores one boolean flag in preferences that reads as true until saveNewUserWelfare writes a
 * value.
 */
package com.pritania.cache.new_user;

import com.lanrotro.utils.SPUtils;

public class SpNewUser {
	
	private static final String NEW_USER_WELFARE = "new_user_welfare";
	
	public static void saveNewUserWelfare(boolean welfare) {
		SPUtils.put(NEW_USER_WELFARE, welfare);
	}
	
	public static boolean isNewUserWelfare() {
		return (boolean) SPUtils.get(NEW_USER_WELFARE, true);
	}
}
