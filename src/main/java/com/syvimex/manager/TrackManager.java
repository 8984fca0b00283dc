package com.syvimex.manager;

import com.syvimex.engine.manager.EngineManager;
import com.syvimex.utils.NotProguard;

/**
 * Hands tracked events to every tracker of the run config (Adjust, ChartBoost, ...).
 */
public interface TrackManager extends EngineManager, NotProguard {

	void trackEvent(TrackEvent event);

	/**
	 * A tracked event by name; the trackers map the names OPEN, LOGIN, LOGIN_TP, REGISTER,
	 * CREATE_ORDER and FINISH_ORDER to their own tags.
	 */
	class TrackEvent {
		public final String name;

		public TrackEvent(String name) {
			this.name = name;
		}
	}
}
