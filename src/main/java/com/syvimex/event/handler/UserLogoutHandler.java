/*
 * Turns a UserLogoutEvent into one of two subclass callbacks, reached by the bus through its
 * Handle mark.
 */
package com.syvimex.event.handler;

import com.syvimex.entity.User;
import com.syvimex.event.Handle;
import com.syvimex.event.UserLogoutEvent;

/**
 * Hears the outcome of a logout request.
 */
public abstract class UserLogoutHandler extends EventHandler {

	@Handle(UserLogoutEvent.class)
	private void onUserLogout(UserLogoutEvent event) {
		if (event.code == 0) {
			onLogoutSuccess(event.user);
		} else {
			onUserNotLogin();
		}
	}

	protected abstract void onUserNotLogin();

	protected abstract void onLogoutSuccess(User user);
}
