// Stand-in for the Facebook SDK (com.facebook): keeps the app id that its login and dialogs carry.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	/** Extra of a login or dialog result: the error text that makes it answer onError. */
	public static final String EXTRA_ERROR = "com.facebook.error";

	private static volatile String applicationId;

	private FacebookSdk() {
	}

	public static void setApplicationId(String id) {
		applicationId = id;
	}

	public static String getApplicationId() {
		return applicationId;
	}

	public static void sdkInitialize(Context context) {
		// Nothing to start: the stand-in keeps no cache and opens no connection.
	}
}
