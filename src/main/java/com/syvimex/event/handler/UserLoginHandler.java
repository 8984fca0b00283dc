/*
 * Turns a UserLoginEvent into success, cancel or failure callbacks for a subclass; the bus calls
 * the private onUserLogin through its Handle mark.
 */
package com.syvimex.event.handler;

import com.syvimex.entity.User;
import com.syvimex.event.Handle;
import com.syvimex.event.UserLoginEvent;

/**
 * Hears the outcome of a login request.
 */
public abstract class UserLoginHandler extends EventHandler {

	@Handle(UserLoginEvent.class)
	private void onUserLogin(UserLoginEvent event) {
		// The bus matches by event class, so a SwitchUserHandler on the bus hears this same event
		// too.
		if (event.code == 0) {
			onLoginSuccess(event.user);
		} else if (event.code == 1) {
			onUserCancel();
		} else {
			onLoginFailed();
		}
	}

	protected abstract void onLoginSuccess(User user);

	protected abstract void onUserCancel();

	protected abstract void onLoginFailed();
}
