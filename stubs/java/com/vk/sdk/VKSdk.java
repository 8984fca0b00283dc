// Stand-in for the VK SDK (com.vk.sdk): authorize starts the authorization screen for result on VKUIHelper's current activity.
package com.vk.sdk;

import android.content.Intent;

public final class VKSdk {

	public static final String ACTION_AUTHORIZE = "com.vk.sdk.AUTHORIZE";
	public static final int VK_SDK_REQUEST_CODE = 61992;
	public static final String EXTRA_APP_ID = "com.vk.sdk.app_id";
	public static final String EXTRA_SCOPE = "com.vk.sdk.scope";
	/** Extras of a RESULT_OK authorization result: the token and the user it belongs to. */
	public static final String EXTRA_TOKEN = "com.vk.sdk.access_token";
	public static final String EXTRA_USER_ID = "com.vk.sdk.user_id";
	/** Extra of an authorization result: the error text that makes it answer onAccessDenied. */
	public static final String EXTRA_ERROR = "com.vk.sdk.error";

	static volatile VKSdkListener listener;
	private static volatile String appId;
	private static volatile VKAccessToken accessToken;

	private VKSdk() {
	}

	public static void initialize(VKSdkListener sdkListener, String vkAppId) {
		listener = sdkListener;
		appId = vkAppId;
	}

	public static void authorize(String... scope) {
		Intent intent = new Intent(ACTION_AUTHORIZE)
				.putExtra(EXTRA_APP_ID, appId)
				.putExtra(EXTRA_SCOPE, scope);
		VKUIHelper.getTopActivity().startActivityForResult(intent, VK_SDK_REQUEST_CODE);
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
