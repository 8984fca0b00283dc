package com.syvimex.event.handler;

import com.syvimex.entity.User;
import com.syvimex.event.Handle;
import com.syvimex.event.UserUpgradeEvent;

/**
 * Hears the outcome of an upgrade request (binding the current account to another platform).
 */
public abstract class UserUpgradeHandler extends EventHandler {

	@Handle(UserUpgradeEvent.class)
	private void onUserUpgrade(UserUpgradeEvent event) {
		if (event.code == 0) {
			onUpgradeSuccess(event.user);
		} else if (event.code == 1) {
			onUserCancel();
		} else {
			onUpgradeFailed();
		}
	}

	protected abstract void onUpgradeSuccess(User user);

	protected abstract void onUserCancel();

	protected abstract void onUpgradeFailed();
}
