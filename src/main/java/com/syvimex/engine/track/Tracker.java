package com.syvimex.engine.track;

import com.syvimex.manager.TrackManager;

/**
 * A tracker of the run config, built by TrackManagerImpl through a constructor taking a Map.
 */
public interface Tracker {

	void trackEvent(TrackManager.TrackEvent event);
}
