package com.syvimex.event;

import com.syvimex.entity.User;

/**
 * Result of a login. Codes: 0 logged in (user set), 1 cancelled by the user, 2 failed.
 */
public class UserLoginEvent {
	public final int code;
	public final User user;

	public UserLoginEvent(int code, User user) {
		this.code = code;
		this.user = user;
	}
}
