package com.syvimex.engine.controller;

import com.syvimex.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a third-party platform's errors to the platform server as tracked events.
 */
public class ErrorReporter {

	/**
	 * @param where the platform and action, e.g. "Facebook_login"
	 * @param info the platform's error message
	 */
	public void notifyThirdplatformErroeInfo(String where, String info) {
		LogUtil.e(where, String.valueOf(info));
		Map<String, String> params = new HashMap<String, String>();
		params.put("error", info == null ? "" : info);
		EngineController.getInstance().tracker.trackEvent("thirdplatform_error", where, params);
	}
}
