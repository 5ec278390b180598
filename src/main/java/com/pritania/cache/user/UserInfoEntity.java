/*
 * Exposes a user's id, phone and token through getters alone; nothing here sets them.
 */
package com.pritania.cache.user;

public class UserInfoEntity {
	private String id;
	private String phone;
	private String token;

	public String getId() {
		return id;
	}

	public String getPhone() {
		return phone;
	}

	public String getToken() {
		return token;
	}
}
