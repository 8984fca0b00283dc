package com.syvimex.engine.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account kept on the device between runs: user name, password and session token, with the
 * login screen's stage and the fast-login flags.
 */
public class AccountCache {
	private final SharedPreferences prefs;

	public AccountCache(Context context) {
		prefs = context.getSharedPreferences("SyvimexAccount", Context.MODE_PRIVATE);
	}

	public String getUserName() {
		return prefs.getString("username", "");
	}

	public String getPassword() {
		return prefs.getString("password", "");
	}

	public String getToken() {
		return prefs.getString("token", "");
	}

	public void setCredentials(String userName, String password, String token) {
		prefs.edit().putString("username", userName).putString("password", password).putString("token", token).commit();
	}

	public void setStage(String stage) {
		prefs.edit().putString("stage", stage).commit();
	}

	public void setFastLogin(boolean fastLogin) {
		prefs.edit().putBoolean("fast_login", fastLogin).commit();
	}

	public void setFastLoginFallback(boolean fallback) {
		prefs.edit().putBoolean("fast_login_fallback", fallback).commit();
	}
}
