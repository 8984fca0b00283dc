/*
 * Keeps the SDK's user-facing texts in static fields so that code without a Context can read them.
 * load fills each field from the matching syvimex_ string resource of the given context. Every
 * field is null until load runs, and a later load replaces all of them.
 */
package com.syvimex.utils;

import android.content.Context;

import com.syvimex.R;

/**
 * The SDK's texts for code that holds no Context, read from the syvimex_* string resources when
 * the engine gets its context.
 */
public final class SyvimexString {
	/**
	 * These are public and written only by load, so readers see the values from the most recent
	 * load.
	 */
	public static String network_unknown_error;
	public static String network_not_available;
	public static String network_timed_out;
	public static String network_invalid_relogin;
	public static String network_email_has_been_bound;
	public static String network_loading_loading;
	public static String network_loading_login;
	public static String email_format_incorrect;
	public static String bound_email_already;

	private SyvimexString() {
	}

	public static void load(Context context) {
		network_unknown_error = context.getString(R.string.syvimex_network_unknown_error);
		network_not_available = context.getString(R.string.syvimex_network_not_available);
		network_timed_out = context.getString(R.string.syvimex_network_timed_out);
		network_invalid_relogin = context.getString(R.string.syvimex_network_invalid_relogin);
		network_email_has_been_bound = context.getString(R.string.syvimex_network_email_has_been_bound);
		network_loading_loading = context.getString(R.string.syvimex_network_loading_loading);
		network_loading_login = context.getString(R.string.syvimex_network_loading_login);
		email_format_incorrect = context.getString(R.string.syvimex_email_format_incorrect);
		bound_email_already = context.getString(R.string.syvimex_bound_email_already);
	}
}
