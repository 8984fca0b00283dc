package com.syvimex.network;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.entity.User;

/**
 * Resumes the session of the cached token. On success it stores the login info and reports the
 * login as the login callbacks do, then hands over the account's email ("" when none is bound).
 */
public abstract class FastLoginRequest extends NetworkRequest {

	public FastLoginRequest() {
		setRequestAddress(TrackerConfig.getConfig("server") + "/api/user/fast_login");
		addParam("token", EngineController.getInstance().accountCache.getToken());
		setResponse(new Response() {
			@Override
			public void onResponse(Response.Result result) {
				int code = result.getCode();
				if (code != 0) {
					onFailure(TrackerConfig.getErrorMessage(code));
					return;
				}
				final String[] c = credentials(result.getData());
				EngineController.getInstance().setLoginInfo(c[0], c[1], c[2], c[3], c[4], c[5]);
				EngineController.getInstance().setLoggingIn(false);
				EngineController.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						EngineController.getInstance().loginReporter.report(c[0], c[1], c[2], c[3], c[4], c[5],
								System.currentTimeMillis(), User.TYPE_SYVIMEX);
					}
				});
				onSuccess(result.getData().optString("email"));
			}
		});
	}

	protected abstract void onSuccess(String result);

	protected abstract void onFailure(String message);
}
