package com.syvimex.utils;

import android.app.Activity;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.controller.ServerTracker;
import com.syvimex.entity.User;
import com.syvimex.event.UserLoginEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Completes a login: the user becomes the session's current user, the login is tracked, the
 * request is answered with UserLoginEvent 0 and the login screen closes.
 */
public class LoginReporter {

	/**
	 * @param startTime when the login completed, in milliseconds
	 * @param userType User.TYPE_SYVIMEX or User.TYPE_THIRD_PARTY
	 */
	public void report(String originalToken, String googleToken, String displayName, String uid, String gid,
			String time, long startTime, int userType) {
		EngineController controller = EngineController.getInstance();
		User user = new User(uid, displayName, userType, originalToken);
		controller.userSession.currentUser = user;

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("login_time", String.valueOf(startTime));
		controller.tracker.track(userType == User.TYPE_THIRD_PARTY ? ServerTracker.TRACK_LOGIN_TP : ServerTracker.TRACK_LOGIN, params);

		controller.eventBus.post(new UserLoginEvent(0, user));

		final Activity loginActivity = controller.loginHelper.getActivity();
		if (loginActivity != null) {
			controller.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					loginActivity.finish();
				}
			});
		}
	}
}
