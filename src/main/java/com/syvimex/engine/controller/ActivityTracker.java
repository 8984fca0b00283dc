package com.syvimex.engine.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvimex.utils.SyvimexString;

import java.lang.ref.WeakReference;

/**
 * Knows the game's main activity (the one the engine started from), the activity in front and the
 * login screen.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	private final Application application;
	private final Activity mainActivity;
	private volatile WeakReference<Activity> currentActivity;

	public ActivityTracker(Context context) {
		mainActivity = context instanceof Activity ? (Activity) context : null;
		currentActivity = new WeakReference<Activity>(mainActivity);
		application = (Application) context.getApplicationContext();
		application.registerActivityLifecycleCallbacks(this);
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	/**
	 * The last resumed activity, or null when it is finishing or gone.
	 */
	public Activity getCurrentActivity() {
		Activity a = currentActivity.get();
		return a == null || a.isFinishing() ? null : a;
	}

	public Activity getLoginActivity() {
		return EngineController.getInstance().loginHelper.getActivity();
	}

	/**
	 * Tells the user on the activity to log in again, after the server kept refusing a platform's
	 * token.
	 */
	public void relogin(final Activity activity) {
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing()) {
					new AlertDialog.Builder(activity).setMessage(SyvimexString.network_invalid_relogin)
							.setPositiveButton(android.R.string.ok, null).show();
				}
			}
		});
	}

	void release() {
		application.unregisterActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (currentActivity.get() == activity) {
			currentActivity.clear();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
