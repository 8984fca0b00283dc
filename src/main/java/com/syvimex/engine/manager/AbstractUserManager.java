package com.syvimex.engine.manager;

import android.app.Activity;
import android.content.Intent;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.manager.impl.LoginHelper;
import com.syvimex.event.handler.EventHandler;
import com.syvimex.event.handler.SwitchUserHandler;
import com.syvimex.event.handler.UserLoginHandler;
import com.syvimex.event.handler.UserLogoutHandler;
import com.syvimex.event.handler.UserUpgradeHandler;
import com.syvimex.manager.UserManager;
import com.syvimex.network.FastLoginRequest;
import com.syvimex.ui.origin.OriginalLoginActivity;

import java.lang.ref.SoftReference;

/**
 * Turns UserManager requests into the hooks a login module implements. Each request's handler
 * takes the place of the previous request's handler on the event bus.
 */
public abstract class AbstractUserManager implements UserManager {

	protected EventHandler lastHandler;
	private SoftReference<Activity> activity;
	/** The game role last bound by the game. */
	protected GameUserInfo gameUserInfo;

	/**
	 * Nobody logged in: the login screen (doLogin), or in switch mode when the switch comes from
	 * the game's login step (doLoginSwitchUser). Somebody logged in: doSwitchUser.
	 */
	@Override
	public void requestSwitchUser(Activity activity, SwitchUserHandler handler, boolean isSwitchFromLogin) {
		useHandler(activity, handler);
		if (EngineController.getInstance().userSession.currentUser == null) {
			if (isSwitchFromLogin) {
				doLoginSwitchUser();
			} else {
				doLogin();
			}
		} else {
			doSwitchUser(isSwitchFromLogin);
		}
	}

	@Override
	public void requestFast(Activity activity, UserLoginHandler handler) {
		useHandler(activity, handler);
		doFastLogin();
	}

	@Override
	public void requestLogout(UserLogoutHandler handler) {
		useHandler(null, handler);
		doLogout();
	}

	@Override
	public void bindGameUserInfo(GameUserInfo info) {
		gameUserInfo = info;
	}

	/**
	 * Opens the upgrade choice for the logged-in user.
	 */
	@Override
	public void requestUpgrade(Activity activity, UserUpgradeHandler handler) {
		useHandler(activity, handler);
		Intent intent = new Intent(getActivityContext(), OriginalLoginActivity.class);
		intent.putExtra("IK_REQUEST_STAGE", "SYVIMEX_UPGRADE_STAGE");
		intent.putExtra("screen_orientation", EngineController.getInstance().screenOrientation);
		getActivityContext().startActivity(intent);
	}

	/**
	 * Resumes the session of the cached token; when the server refuses it, logs in with the cached
	 * account or as a new guest instead.
	 */
	protected void requestAutoLogin() {
		new FastLoginRequest() {
			@Override
			protected void onSuccess(String result) {
				EngineController.getInstance().setEmail(result);
			}

			@Override
			protected void onFailure(String message) {
				LoginHelper helper = EngineController.getInstance().loginHelper;
				helper.autoLogin();
			}
		}.connect();
	}

	/**
	 * The activity of the latest request, else the engine's.
	 */
	protected Activity getActivityContext() {
		Activity a = activity == null ? null : activity.get();
		return a != null ? a : EngineController.getInstance().getActivityContext();
	}

	private void useHandler(Activity activity, EventHandler handler) {
		if (activity != null) {
			this.activity = new SoftReference<Activity>(activity);
		}
		if (lastHandler != null) {
			EngineController.getInstance().eventBus.unregister(lastHandler);
		}
		lastHandler = handler;
		EngineController.getInstance().eventBus.register(handler);
	}

	protected abstract void doLogin();

	protected abstract void doLogout();

	protected abstract void doSwitchUser(boolean isSwitchFromLogin);

	protected abstract void doLoginSwitchUser();

	protected abstract void doFastLogin();
}
