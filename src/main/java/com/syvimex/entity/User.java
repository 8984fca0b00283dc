package com.syvimex.entity;

import com.syvimex.utils.NotProguard;

/**
 * A logged-in user as the platform reports it to the game. The user type tells how the user
 * logged in: TYPE_SYVIMEX for a Syvimex account or guest, TYPE_THIRD_PARTY for a third-party
 * platform.
 */
public class User implements NotProguard {
	public static final int TYPE_SYVIMEX = 1;
	public static final int TYPE_THIRD_PARTY = 2;

	private final String userId;
	private final String displayName;
	private final int userType;
	private final String token;

	public User(String userId, String displayName, int userType, String token) {
		this.userId = userId;
		this.displayName = displayName;
		this.userType = userType;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getUserType() {
		return userType;
	}

	public String getToken() {
		return token;
	}
}
