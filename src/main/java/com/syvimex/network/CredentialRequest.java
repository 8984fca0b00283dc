/*
 * Builds the request only: the caller must still call connect, which posts with no parameters. A
 * non-zero code becomes an error message, and success splits the data into six credential strings.
 */
package com.syvimex.network;

import com.syvimex.engine.track.TrackerConfig;

/**
 * Asks the server for a new guest account's credentials, for when no account is cached.
 */
public abstract class CredentialRequest extends NetworkRequest {

	public CredentialRequest() {
		setRequestAddress(TrackerConfig.getConfig("server") + "/api/user/credentials");
		setResponse(new Response() {
			@Override
			public void onResponse(Response.Result result) {
				int code = result.getCode();
				if (code != 0) {
					// The error message comes from the code, so a network failure (1) and a
					// timeout (2) each map to their own text.
					onError(TrackerConfig.getErrorMessage(code));
					return;
				}
				// A key missing from the data comes back as an empty string, not null, so the
				// callback always gets six values.
				String[] c = credentials(result.getData());
				onCredentialsReady(c[0], c[1], c[2], c[3], c[4], c[5]);
			}
		});
	}

	protected abstract void onCredentialsReady(String original_token, String google_token,
			String display_name, String uid, String gid, String time);

	protected abstract void onError(String message);
}
