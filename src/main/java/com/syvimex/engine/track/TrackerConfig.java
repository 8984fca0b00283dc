/*
 * Holds one tracker's name and parameter map, and groups static helpers for server access. These
 * cover config lookup, choosing the server address and URL by the engine's test flag, messages for
 * error codes, and packing request parameters into an encrypted payload. encryptParams signs the
 * JSON parameters, wraps data and signature together, encrypts the result and returns it as Base64
 * text.
 */
package com.syvimex.engine.track;

import android.util.Base64;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.controller.ServerConfig;
import com.syvimex.utils.EncryptUtil;
import com.syvimex.utils.LogUtil;
import com.syvimex.utils.SyvimexString;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackerConfig {
	
	/**
	 * Both fields are package-private and read directly by TrackManagerImpl; the no-argument
	 * constructor leaves them null.
	 */
	String trackerName;
    Map<String, String> params;
	
	public TrackerConfig(String _name, Map<String, String> _params) {
		this.trackerName = _name;
		this.params = _params;
	}
	
	public TrackerConfig() {
		
	}

	/**
	 * A setting of the run config, e.g. "server" (the platform server's address).
	 */
	public static String getConfig(String key) {
		return EngineController.getInstance().attributes.get(key);
	}

	public static String getServerIp() {
		return EngineController.isTestMode ? "203.0.113.10" : "203.0.113.20";
	}

	public static String buildServerUrl(String top) {
		return EngineController.isTestMode ? ("http://test." + ServerConfig.domain) : ("http://"+top+EngineController.getInstance().serverSuffix+"." + ServerConfig.domain);
	}

	public static String getErrorMessage(int errorCode) {
		String errorMessage = SyvimexString.network_unknown_error;
		switch (errorCode) {
		case 1:
			errorMessage = SyvimexString.network_not_available;
			break;
		case 2:
			errorMessage = SyvimexString.network_timed_out;
			break;
		case -16:
			errorMessage = SyvimexString.network_invalid_relogin;
			break;
        case -116:
			errorMessage = SyvimexString.email_format_incorrect;
			break;
	    case -117:
			errorMessage = SyvimexString.network_email_has_been_bound;
			break;
		case -120:
			errorMessage = SyvimexString.bound_email_already;
			break;
		// Code 5 gives the bare unknown-error text, while unlisted codes append the code, e.g. 7
		// gives network_unknown_error followed by " : 7".
		case 5:
			errorMessage = SyvimexString.network_unknown_error;
			break;
		default:
			errorMessage = SyvimexString.network_unknown_error + " : " + errorCode;
			break;
		}
		return errorMessage;
	}

    public static String encryptParams(Map<String, String> params) {
		// Adds "testing"="1" to the caller's own map in test mode, so the flag is part of both the
		// data and its signature.
		if (EngineController.isTestMode) params.put("testing", "1");
		JSONObject obj = new JSONObject(params);
		LogUtil.log("params : " + obj.toString());
        String dataString = URLEncoder.encode(obj.toString());
		// The signature covers the URL-encoded JSON with the engine's signKey appended.
		String signStr = EncryptUtil.encryptString(dataString + EngineController.getInstance().signKey);
		JSONObject securityObj = new JSONObject();
		try {
			securityObj.put("sign", signStr);
			securityObj.put("data", dataString);
		} catch (JSONException e1) {
			;
		}

		// The {sign, data} JSON is encrypted with EncryptUtil.nativeAES, then Base64-encoded with
		// DEFAULT flags, which insert line breaks every 76 characters.
		byte[] encrypted = EncryptUtil.nativeAES(securityObj.toString());
		String str = null;
		byte[] base64 = Base64.encode(encrypted, Base64.DEFAULT);
		try {
			str = new String(base64,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			;
		}
		return str;
    }
}
