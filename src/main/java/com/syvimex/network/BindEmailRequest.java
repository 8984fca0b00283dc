package com.syvimex.network;

import com.syvimex.engine.track.TrackerConfig;

/**
 * Binds an email to the account of the user name and password. Success hands over the bound email.
 */
public abstract class BindEmailRequest extends NetworkRequest {

	public BindEmailRequest(String user, String password, String email) {
		setRequestAddress(TrackerConfig.getConfig("server") + "/api/user/bind_email");
		addParam("username", user);
		addParam("password", password);
		addParam("email", email);
		setResponse(new Response() {
			@Override
			public void onResponse(Response.Result result) {
				int code = result.getCode();
				if (code == 0)
					onSuccess(result.getData().optString("email"));
				else
					onFailure(TrackerConfig.getErrorMessage(code));
			}
		});
	}

	protected abstract void onSuccess(String result);

	protected abstract void onFailure(String message);
}
