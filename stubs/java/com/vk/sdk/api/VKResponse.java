// Stand-in for the VK SDK (com.vk.sdk.api): the answer of a request.
package com.vk.sdk.api;

import org.json.JSONObject;

public final class VKResponse {

	public final JSONObject json;

	VKResponse(JSONObject json) {
		this.json = json;
	}
}
