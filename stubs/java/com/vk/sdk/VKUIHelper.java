// Stand-in for the VK SDK (com.vk.sdk): tracks the current activity and turns authorization results into listener calls.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.api.VKError;

/**
 * Keeps the activity for VKSdk.authorize and turns a result into onReceiveNewToken, or into
 * onAccessDenied on any other outcome.
 */
public final class VKUIHelper {

	private static final int VK_CANCELED = -102;

	private static volatile Activity topActivity;

	private VKUIHelper() {
	}

	public static void onCreate(Activity activity) {
		topActivity = activity;
	}

	public static void onResume(Activity activity) {
		topActivity = activity;
	}

	public static void onDestroy(Activity activity) {
		if (topActivity == activity) {
			topActivity = null;
		}
	}

	static Activity getTopActivity() {
		return topActivity;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != VKSdk.VK_SDK_REQUEST_CODE) {
			return;
		}
		String token = data == null ? null : data.getStringExtra(VKSdk.EXTRA_TOKEN);
		String userId = data == null ? null : data.getStringExtra(VKSdk.EXTRA_USER_ID);
		if (resultCode == Activity.RESULT_OK && token != null && userId != null) {
			VKAccessToken accessToken = new VKAccessToken(token, userId);
			VKSdk.setAccessToken(accessToken);
			VKSdk.listener.onReceiveNewToken(accessToken);
		} else {
			VKError denied = new VKError(VK_CANCELED);
			denied.errorMessage = "Authorization canceled";
			VKSdk.listener.onAccessDenied(denied);
		}
	}
}
