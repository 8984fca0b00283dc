/*
 * Wraps android.util.Log. The one-argument forms log under the fixed tag at info, debug or warn
 * level, and the two-argument forms pass their tag through tag(), which falls back to the fixed
 * tag. Several names lead to the same level and call.
 */
package com.syvimex.utils;

import android.util.Log;

/**
 * The SDK's logging, all under one tag unless a tag is given.
 */
public final class LogUtil {
	private static final String TAG = "Syvimex";

	private LogUtil() {
	}

	/**
	 * Null and "" both fall back to TAG; for example, log(null, msg) logs under "Syvimex".
	 */
	private static String tag(String tag) {
		return tag == null || tag.length() == 0 ? TAG : tag;
	}

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag(tag), msg);
	}

	public static void logTagged(String tag, String msg) {
		Log.i(tag(tag), msg);
	}

	public static void logWithTag(String tag, String msg) {
		Log.i(tag(tag), msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag(tag), msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag(tag), msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag(tag), msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, msg);
	}

	public static void logException(Throwable e) {
		// String.valueOf turns a null e into "null", and passing e as the third argument also logs
		// its stack trace.
		Log.e(TAG, String.valueOf(e), e);
	}
}
