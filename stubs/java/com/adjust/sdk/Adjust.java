// Stand-in for the Adjust SDK (com.adjust.sdk): records what it is given, so tests can see it; nothing is sent.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {

	/** The config onCreate was given; null before. */
	public static volatile String appToken;
	public static volatile String environment;
	/** True between onResume and onPause. */
	public static volatile boolean resumed;
	/** Each tracked event: its token, then " amount currency" when it has revenue. Events before onCreate are dropped. */
	public static final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<String>());

	private Adjust() {
	}

	public static void onCreate(AdjustConfig config) {
		appToken = config.appToken;
		environment = config.environment;
	}

	public static void onResume() {
		resumed = true;
	}

	public static void onPause() {
		resumed = false;
	}

	public static void trackEvent(AdjustEvent event) {
		if (appToken == null) {
			return;
		}
		trackedEvents.add(event.revenue == null ? event.eventToken : event.eventToken + " " + event.revenue);
	}
}
