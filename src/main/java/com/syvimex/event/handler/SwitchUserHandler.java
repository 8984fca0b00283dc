package com.syvimex.event.handler;

import com.syvimex.entity.User;
import com.syvimex.event.Handle;
import com.syvimex.event.UserLoginEvent;
import com.syvimex.event.UserLogoutEvent;

/**
 * Hears the outcome of a switch-user (or first login) request: the previous user's logout and the
 * new user's login.
 */
public abstract class SwitchUserHandler extends EventHandler {

	@Handle(UserLoginEvent.class)
	private void onUserLogin(UserLoginEvent event) {
		if (event.code == 0) {
			onNewUserLogin(event.user);
		} else if (event.code == 1) {
			onUserCancel();
		} else {
			onLoginFailed();
		}
	}

	@Handle(UserLogoutEvent.class)
	private void onUserLogout(UserLogoutEvent event) {
		if (event.code == 0) {
			onOldUserLogout(event.user);
		}
	}

	protected abstract void onNewUserLogin(User user);

	protected abstract void onOldUserLogout(User user);

	protected abstract void onUserCancel();

	protected abstract void onLoginFailed();
}
