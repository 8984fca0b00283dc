// Stand-in for the UC SDK base utilities (cn.uc.gamesdk.base.common): error logging to the Android log.
package cn.uc.gamesdk.base.common;

import android.util.Log;

public class Logger {
	public static void logError(String tag, String method, String message, Exception e) {
		Log.e(tag, method + ": " + message, e);
	}
}
