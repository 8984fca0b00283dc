/*
 * Sends a third-party platform's token and secret to /api/user/tp_login, as a plain login or, with
 * isBind, as a bind to the logged-in account. A code of 0 hands the answer's uid, user name,
 * server, token and display name to onLoginSuccess. Any other code goes to onLoginFailed with the
 * message TrackerConfig gives for it.
 */
package com.syvimex.network;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.entity.User;

import org.json.JSONObject;

/**
 * Logs in with a third-party platform's token, or with isBind binds that platform account to the
 * logged-in account.
 */
public abstract class ThirdPartyLoginRequest extends NetworkRequest {

	public ThirdPartyLoginRequest(String platform, String token, String secret, boolean isBind) {
		setRequestAddress(TrackerConfig.getConfig("server") + "/api/user/tp_login");
		addParam("tp_name", platform);
		addParam("tp_token", token);
		addParam("tp_secret", secret);
		addParam("is_bind", isBind ? "1" : "0");
		// Only a bind sends the account token, and a plain login sends none; with no logged-in
		// user the token param is given as null.
		if (isBind) {
			User user = EngineController.getInstance().userSession.currentUser;
			addParam("token", user == null ? null : user.getToken());
		}
		setResponse(new Response() {
			@Override
			public void onResponse(Response.Result result) {
				int code = result.getCode();
				if (code != 0) {
					onLoginFailed(code, TrackerConfig.getErrorMessage(code));
					return;
				}
				JSONObject data = result.getData();
				// optString answers "" for any field missing from the data, so onLoginSuccess
				// never gets null.
				onLoginSuccess(data.optString("uid"), data.optString("user_name"), data.optString("server"),
						data.optString("token"), data.optString("display_name"));
			}
		});
	}

	protected abstract void onLoginSuccess(String userId, String userName, String server, String token,
			String display);

	protected abstract void onLoginFailed(int code, String message);
}
