package com.syvimex.manager;

import android.app.Activity;

import com.syvimex.event.handler.SwitchUserHandler;
import com.syvimex.event.handler.UserLoginHandler;
import com.syvimex.event.handler.UserLogoutHandler;
import com.syvimex.event.handler.UserUpgradeHandler;
import com.syvimex.utils.NotProguard;

/**
 * Login, logout, switch user and upgrade. Each request's handler replaces the one of the previous
 * request on the event bus; a null handler is allowed.
 */
public interface UserManager extends NotProguard {

	/**
	 * Opens the login screen when nobody is logged in, otherwise the switch-user screen.
	 */
	void requestSwitchUser(Activity activity, SwitchUserHandler handler, boolean isSwitchFromLogin);

	/**
	 * Logs in without a screen: with the cached token, else through Google, else with the cached
	 * account or fresh guest credentials.
	 */
	void requestFast(Activity activity, UserLoginHandler handler);

	void requestLogout(UserLogoutHandler handler);

	/**
	 * Tells the platform which game role the user plays.
	 */
	void bindGameUserInfo(GameUserInfo info);

	/**
	 * Opens the upgrade screen for the logged-in user, where the account is bound to another
	 * platform.
	 */
	void requestUpgrade(Activity activity, UserUpgradeHandler handler);

	class GameUserInfo {
		public String serverId;
		public String username;
		public String userId;

		public GameUserInfo setServerId(String serverId) {
			this.serverId = serverId;
			return this;
		}

		public GameUserInfo setUsername(String username) {
			this.username = username;
			return this;
		}

		public GameUserInfo setUserId(String userId) {
			this.userId = userId;
			return this;
		}
	}
}
