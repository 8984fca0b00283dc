package com.syvimex.event;

import com.syvimex.entity.User;

/**
 * Result of an upgrade (binding the current account). Codes: 0 upgraded, 1 cancelled by the user, 2 failed.
 */
public class UserUpgradeEvent {
	public final int code;
	public final User user;

	public UserUpgradeEvent(int code, User user) {
		this.code = code;
		this.user = user;
	}
}
