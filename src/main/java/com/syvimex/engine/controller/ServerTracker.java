/*
 * Each track becomes a map of string parameters that is posted to the server. A reply with a
 * non-zero code appends that map as a JSON object to the "failed" array in the "SyvimexTracks"
 * preferences. Both track and trackEvent also pass an event to the engine's trackManager, so
 * EngineController must already have an instance.
 */
package com.syvimex.engine.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.manager.TrackManager;
import com.syvimex.network.NetworkRequest;
import com.syvimex.network.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends tracks to the platform server (/api/track) and hands them to the run config's trackers.
 * A track the server did not take is kept on the device and sent again by resendFailedTracks.
 */
public class ServerTracker {
	public static final int TRACK_LOGIN = 1;
	public static final int TRACK_LOGIN_TP = 3;
	/** The trackers' event names, by track type. */
	private static final String[] EVENT_NAMES = {null, "LOGIN", "OPEN", "LOGIN_TP"};

	private final SharedPreferences prefs;

	public ServerTracker(Context context) {
		prefs = context.getSharedPreferences("SyvimexTracks", Context.MODE_PRIVATE);
	}

	/**
	 * @param params extra parameters, or null
	 */
	public void track(int type, Map<String, String> params) {
		// The map is copied so that adding "type" leaves the caller's map unchanged; a "type" key
		// in params is overwritten.
		Map<String, String> track = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
		track.put("type", String.valueOf(type));
		send(track);
		// Type 1 maps to "LOGIN", 2 to "OPEN" and 3 to "LOGIN_TP". Type 0 (whose name is null) or
		// any out-of-range type is still sent to the server but is not passed to the trackers.
		if (type > 0 && type < EVENT_NAMES.length) {
			EngineController.getInstance().trackManager.trackEvent(new TrackManager.TrackEvent(EVENT_NAMES[type]));
		}
	}

	public void trackEvent(String action, String label, Map<String, String> params) {
		Map<String, String> track = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
		track.put("action", action);
		track.put("label", label);
		send(track);
		EngineController.getInstance().trackManager.trackEvent(new TrackManager.TrackEvent(action));
	}

	/**
	 * Sends every kept track once more; those that fail again are kept again.
	 */
	public void resendFailedTracks() {
		JSONArray failed;
		// Reading and clearing hold the same lock as keepFailed, so a failure kept during that
		// time cannot be wiped. Resends that fail again are appended once the lock is released.
		synchronized (this) {
			failed = readFailed();
			prefs.edit().remove("failed").commit();
		}
		for (int i = 0; i < failed.length(); i++) {
			JSONObject object = failed.optJSONObject(i);
			Map<String, String> track = new HashMap<String, String>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				track.put(key, object.optString(key));
			}
			send(track);
		}
	}

	private void send(final Map<String, String> track) {
		NetworkRequest request = new NetworkRequest();
		request.setRequestAddress(TrackerConfig.getConfig("server") + "/api/track");
		for (Map.Entry<String, String> entry : track.entrySet()) {
			request.addParam(entry.getKey(), entry.getValue());
		}
		request.setResponse(new Response() {
			@Override
			public void onResponse(Response.Result result) {
				// Any code other than 0 counts as a failure.
				if (result.getCode() != 0) {
					keepFailed(track);
				}
			}
		});
		request.connect();
	}

	private synchronized void keepFailed(Map<String, String> track) {
		JSONArray failed = readFailed();
		failed.put(new JSONObject(track));
		prefs.edit().putString("failed", failed.toString()).commit();
	}

	private JSONArray readFailed() {
		try {
			// A missing key gives an empty array. Text that cannot be parsed is also treated as
			// empty, and the next keepFailed overwrites it.
			return new JSONArray(prefs.getString("failed", "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}
}
