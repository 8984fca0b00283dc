package com.syvimex.event;

import com.syvimex.entity.User;

/**
 * Result of a logout. Codes: 0 logged out (user is the previous user), 1 nobody was logged in.
 */
public class UserLogoutEvent {
	public final int code;
	public final User user;

	public UserLogoutEvent(int code, User user) {
		this.code = code;
		this.user = user;
	}
}
