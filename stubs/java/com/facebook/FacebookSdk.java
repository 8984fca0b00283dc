// Stand-in for the Facebook SDK (com.facebook): the SDK's setup, which the stand-in's login and dialogs do not need.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	/** Extra of a login or dialog result: the error text that makes it answer onError. */
	public static final String EXTRA_ERROR = "com.facebook.error";

	private FacebookSdk() {
	}

	public static void setApplicationId(String id) {
		// The stand-in's screens carry no app id.
	}

	public static void sdkInitialize(Context context) {
		// Nothing to start: the stand-in keeps no cache and opens no connection.
	}
}
