package com.syvimex.engine;

import com.syvimex.utils.LogUtil;

import org.json.JSONObject;

/**
 * Answers a check_update code 1. The server's new-version answer carries the update's address
 * ("url") and lets the game go on with this version. Code 1 without an address is the network's
 * "not available", so the init is answered as a network failure.
 */
public class NewVersionRunnable implements Runnable {
	private final CheckVersionRequest request;
	private final JSONObject data;

	public NewVersionRunnable(CheckVersionRequest request, JSONObject data) {
		this.request = request;
		this.data = data;
	}

	@Override
	public void run() {
		String url = data.optString("url");
		int result = url.length() == 0 ? SyvimexPlatform.PlatformInitCompleteCallback.NETWORK_FAILED
				: SyvimexPlatform.PlatformInitCompleteCallback.SUCCESS;
		LogUtil.log("New version : " + url + ", init result " + result);
		request.owner.callback.onPlatformInitComplete(result);
	}
}
