package com.syvimex.network;

import com.syvimex.engine.track.TrackerConfig;

/**
 * Logs in with a user name and password. A name the server does not know yet is registered with
 * that password.
 */
public abstract class AccountRequest extends NetworkRequest {

	public AccountRequest(String user, String password) {
		setRequestAddress(TrackerConfig.getConfig("server") + "/api/user/login");
		addParam("username", user);
		addParam("password", password);
		setResponse(new Response() {
			@Override
			public void onResponse(Response.Result result) {
				int code = result.getCode();
				if (code != 0) {
					onError(code, TrackerConfig.getErrorMessage(code));
					return;
				}
				String[] c = credentials(result.getData());
				onCredentialsReady(c[0], c[1], c[2], c[3], c[4], c[5]);
			}
		});
	}

	protected abstract void onCredentialsReady(String original_token, String google_token,
			String display_name, String uid, String gid, String time);

	protected abstract void onError(int errorCode, String message);
}
