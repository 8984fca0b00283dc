// Stand-in for the VK SDK (com.vk.sdk.api): runs a request with the current token, trying again after a failed attempt; a wall post answers with the post it made.
package com.vk.sdk.api;

import com.vk.sdk.VKSdk;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class VKRequest {

	private static final int VK_API_ERROR = -101;
	private static final int VK_NETWORK_ERROR = -105;
	/** Set by a test: the next request's first attempts that fail (no network), before it runs. */
	public static volatile int failingAttempts;
	private static final AtomicInteger lastPostId = new AtomicInteger();

	public int attempts;

	private final VKParameters parameters;

	VKRequest(VKParameters parameters) {
		this.parameters = parameters;
	}

	public void executeWithListener(VKRequestListener listener) {
		int failing = failingAttempts;
		failingAttempts = 0;
		for (int attempt = 1; attempt <= failing; attempt++) {
			if (attempt >= attempts) {
				VKError error = new VKError(VK_NETWORK_ERROR);
				error.errorMessage = "No network";
				listener.onError(error);
				return;
			}
			listener.attemptFailed(this, attempt, attempts);
		}
		if (VKSdk.getAccessToken() == null) {
			VKError error = new VKError(VK_API_ERROR);
			error.errorMessage = "User authorization failed: no access_token passed";
			listener.onError(error);
			return;
		}
		Map<String, Object> post = new HashMap<String, Object>(parameters);
		post.put("post_id", lastPostId.incrementAndGet());
		listener.onComplete(new VKResponse(new JSONObject(Collections.singletonMap("response", post))));
	}

	public static abstract class VKRequestListener {
		public void onComplete(VKResponse response) {
		}

		public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
		}

		public void onError(VKError error) {
		}

		public void onProgress(VKProgressType progressType, long bytesLoaded, long bytesTotal) {
		}
	}

	public enum VKProgressType {
	}
}
