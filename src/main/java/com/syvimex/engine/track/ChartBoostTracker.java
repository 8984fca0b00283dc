/*
 * Starts Chartboost with the appId and appKey from the config map and keeps it in step with the
 * host activity's lifecycle. Start, stop and platform-release events from the engine's event bus
 * are passed to Chartboost's onStart, onStop and onDestroy. Each call finds the activity the same
 * way: the main activity, or the engine context cast to Activity when there is no main activity.
 */
package com.syvimex.engine.track;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.event.Handle;
import com.syvimex.event.PlatformReleaseEvent;
import com.syvimex.event.exevent.ActivityStartEvent;
import com.syvimex.event.exevent.ActivityStopEvent;
import com.syvimex.event.handler.EventHandler;
import com.syvimex.manager.TrackManager;

import java.util.Map;

public class ChartBoostTracker implements Tracker {

	public ChartBoostTracker(Map<String, String> params) {
		Activity a = EngineController.getInstance().activityTracker.getMainActivity();
		// The fallback cast requires the engine context to be an Activity whenever no main
		// activity is tracked.
		if (a == null) a = (Activity)EngineController.getInstance().getContext();
		Log.e("", "appId" + params.get("appId"));
		Chartboost.startWithAppId(a, params.get("appId"), params.get("appKey"));
		Log.e("", "oncread =============");
		
		EngineController.getInstance().eventBus.register(new EventHandler() {
			@Handle(ActivityStartEvent.class)
			private void onActivityStart(ActivityStartEvent event) {
				activityStart();
			}

			@Handle(ActivityStopEvent.class)
			private void onActivityStop(ActivityStopEvent event) {
				activityStop();
			}

			@Handle(PlatformReleaseEvent.class)
			private void onPlatformRelease(PlatformReleaseEvent event) {
				platformRelease();
			}
		});
	}

	@Override
	public void trackEvent(TrackManager.TrackEvent event) {
	}

	private void activityStart() {
		Activity a = EngineController.getInstance().activityTracker.getMainActivity();
		if (a == null) a = (Activity)EngineController.getInstance().getContext();
		Log.e("", "ActivityStartEvent +===================" + a);
		Chartboost.onStart(a);
	}

	private void activityStop() {
		Activity a = EngineController.getInstance().activityTracker.getMainActivity();
		if (a == null) a = (Activity)EngineController.getInstance().getContext();
		Chartboost.onStop(a);
	}

	private void platformRelease() {
		Activity a = EngineController.getInstance().activityTracker.getMainActivity();
		if (a == null) a = (Activity)EngineController.getInstance().getContext();
		Chartboost.onDestroy(a);
	}
}
