// Stand-in for the VK SDK (com.vk.sdk): the token an authorization hands back.
package com.vk.sdk;

public final class VKAccessToken {

	public final String accessToken;
	public final String userId;

	VKAccessToken(String accessToken, String userId) {
		this.accessToken = accessToken;
		this.userId = userId;
	}
}
