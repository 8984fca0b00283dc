/*
 * Forwards engine tracking events to the Adjust SDK. The constructor ties Adjust's resume and
 * pause to activity start and stop events on the event bus. It starts Adjust with the appToken
 * from the config map, in sandbox or production mode according to the engine's test flag, and maps
 * event names to Adjust tags taken from the config. trackEvent looks up the tag for an event's
 * name and sends an Adjust event with it.
 */
package com.syvimex.engine.track;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.event.Handle;
import com.syvimex.event.exevent.ActivityStartEvent;
import com.syvimex.event.exevent.ActivityStopEvent;
import com.syvimex.event.handler.EventHandler;
import com.syvimex.manager.TrackManager;
import com.syvimex.ui.util.TextUtil;
import com.syvimex.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AdjustTracker implements Tracker {

	/**
	 * Engine event names (OPEN, LOGIN, LOGIN_TP, REGISTER, CREATE_ORDER, FINISH_ORDER) mapped to
	 * tags from the config; a missing config key stores null.
	 */
	private Map<String, String> adjustTagMap;
	private AdjustEvent mEvent;

	public AdjustTracker(Map<String, String> params) {
		EngineController.getInstance().eventBus.register(new EventHandler() {
			@Handle(ActivityStartEvent.class)
			private void onActivityStart(ActivityStartEvent event) {
				Adjust.onResume();
			}
			
			@Handle(ActivityStopEvent.class)
			private void onActivityStop(ActivityStopEvent event) {
				Adjust.onPause();
			}
		});


		String appToken = params.get("appToken");		
		// Test mode selects Adjust's sandbox environment; otherwise production is used.
		String environment = EngineController.isTestMode ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
		AdjustConfig config = new AdjustConfig(EngineController.getInstance().getContext().getApplicationContext(), 
				appToken, environment);
		Adjust.onCreate(config);

		adjustTagMap = new HashMap<String, String>();
		adjustTagMap.put("OPEN", params.get("open_tag"));
		adjustTagMap.put("LOGIN", params.get("login_tag"));
		adjustTagMap.put("LOGIN_TP", params.get("tp_login_tag"));
		adjustTagMap.put("REGISTER", params.get("register_tag"));
		adjustTagMap.put("CREATE_ORDER", params.get("create_order_tag"));
		adjustTagMap.put("FINISH_ORDER", params.get("finish_order_tag"));
	}

	@Override
	public void trackEvent(TrackManager.TrackEvent event) {
		if (TextUtil.isNotEmpty(null)) {
			// Track Event via Tag.
			LogUtil.log("Adjust Track Event by Tag : " + null);
			String tag = adjustTagMap.get(event.name);
			mEvent  = new AdjustEvent(tag);

		
			
			if (0.0 != 0.0) {
				mEvent.setRevenue(0.0, null);
				Adjust.trackEvent(mEvent);
			}
			else {
				Adjust.trackEvent(mEvent);
			}
		}
		else {
			// Track Event via Name.
			LogUtil.log("Adjust Track Event by Name : " + event.name);
			String tag = adjustTagMap.get(event.name);
			// An event whose name has no tag, or an empty one, is only logged, e.g. a name outside
			// the six keys above.
			if (TextUtil.isNotEmpty(tag)) {
				if (0.0 != 0.0) {
					AdjustEvent adjustEvent = new AdjustEvent(tag);
					adjustEvent.setRevenue(0.0, "USD");
					Adjust.trackEvent(adjustEvent);
				}
				else {
					Adjust.trackEvent(new AdjustEvent(tag));
				}
			}
			else {
				LogUtil.log("Cannot find Adjust tag by Name : " + event.name);
			}
		}
	}

}
