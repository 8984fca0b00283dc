/*
 * Builds one Tracker per configured entry by reflection and passes every tracked event to each of
 * them. init walks the run config's tracker list in order. initTracker loads the class named after
 * each entry and calls its Map constructor with the entry's params. trackEvent calls each tracker
 * in the order they were added.
 */
package com.syvimex.engine.track;

import com.syvimex.engine.SyvimexRunConfig;
import com.syvimex.manager.TrackManager;
import com.syvimex.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TrackManagerImpl implements TrackManager {

	private List<Tracker> trackerList;

	public TrackManagerImpl() {
		trackerList = new ArrayList<Tracker>();
	}

	@Override
	public void init(SyvimexRunConfig syvimex) {
		Iterator<TrackerConfig> tpIt = syvimex.getTrackerList().iterator();
		while( tpIt.hasNext()) {
			TrackerConfig config = tpIt.next();
			initTracker(config);
		}
	}

	@Override
	public void release() {
	}

	@SuppressWarnings("unchecked")
	public void initTracker(TrackerConfig config) {
		// E.g. trackerName "Adjust" gives com.syvimex.engine.track.AdjustTracker; the class must
		// be in this package and declare a constructor that takes a Map.
		String clsName = "com.syvimex.engine.track." + config.trackerName + "Tracker";

		try {
			Class trackerCls = Class.forName(clsName);
			Map<String, String> params = config.params;
			trackerList.add((Tracker) trackerCls.getDeclaredConstructor(Map.class).newInstance(params));
		}
		catch (Exception e) {
			LogUtil.logException(e);
			// Any failure stops init, so trackers listed after the failing entry are not created.
			throw new RuntimeException("Cannot init this Tracker : " + config.trackerName);
		}
	}

	@Override
	public void trackEvent(TrackManager.TrackEvent event) {
		// Before init, or with no configured trackers, the list is empty and events go nowhere.
		for (Tracker tracker : trackerList) {
			tracker.trackEvent(event);
		}
	}
}
