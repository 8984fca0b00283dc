// Stand-in for the Facebook SDK (com.facebook.share.widget): starts the invite screen for result and answers from that result.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

/**
 * Sends the invite as a plain intent for result, unlike the SDK, which shows its own invite
 * dialog.
 */
public final class AppInviteDialog {

	public static final String ACTION_INVITE = "com.facebook.share.APP_INVITE";
	public static final int REQUEST_CODE = 0xface + 5;
	public static final String EXTRA_APPLINK_URL = "com.facebook.applink_url";

	/**
	 * The activity is ignored in this stub.
	 */
	public AppInviteDialog(Activity activity) {
	}

	/** The stand-in's invite screen is always there. */
	public static boolean canShow() {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				String error = data == null ? null : data.getStringExtra(FacebookSdk.EXTRA_ERROR);
				if (error != null) {
					callback.onError(new FacebookException(error));
				} else if (resultCode == Activity.RESULT_OK) {
					callback.onSuccess(new Result());
				} else {
					callback.onCancel();
				}
			}
		});
	}

	public static void show(Activity activity, AppInviteContent content) {
		Intent intent = new Intent(ACTION_INVITE).putExtra(EXTRA_APPLINK_URL, content.getApplinkUrl());
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public static final class Result {
		Result() {
		}
	}
}
