// Stand-in for the VK SDK (com.vk.sdk): authorize starts the authorization screen for result on VKUIHelper's current activity.
package com.vk.sdk;

import android.content.Intent;

public final class VKSdk {

	public static final String ACTION_AUTHORIZE = "com.vk.sdk.AUTHORIZE";
	public static final int VK_SDK_REQUEST_CODE = 61992;
	/** Extras of a RESULT_OK authorization result: the token and the user it belongs to. */
	public static final String EXTRA_TOKEN = "com.vk.sdk.access_token";
	public static final String EXTRA_USER_ID = "com.vk.sdk.user_id";

	static volatile VKSdkListener listener;
	private static volatile VKAccessToken accessToken;

	private VKSdk() {
	}

	public static void initialize(VKSdkListener sdkListener, String vkAppId) {
		listener = sdkListener;
	}

	public static void authorize(String... scope) {
		VKUIHelper.getTopActivity().startActivityForResult(new Intent(ACTION_AUTHORIZE), VK_SDK_REQUEST_CODE);
	}

	public static void logout() {
		accessToken = null;
	}

	static void setAccessToken(VKAccessToken token) {
		accessToken = token;
	}

	/** The token wall posts carry; null after logout. */
	public static VKAccessToken getAccessToken() {
		return accessToken;
	}
}
