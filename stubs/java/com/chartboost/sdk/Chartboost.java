// Stand-in for the Chartboost SDK (com.chartboost.sdk): records its start and the activity lifecycle it is told, so tests can see it; shows no ads.
package com.chartboost.sdk;

import android.app.Activity;

public final class Chartboost {

	/** Given to startWithAppId; null before it and after onDestroy. */
	public static volatile String appId;
	/** True between onStart and onStop. */
	public static volatile boolean started;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
	}

	public static void onStart(Activity activity) {
		started = true;
	}

	public static void onStop(Activity activity) {
		started = false;
	}

	public static void onDestroy(Activity activity) {
		appId = null;
	}
}
