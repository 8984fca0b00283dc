// Stand-in for the Facebook SDK (com.facebook.login): a login starts the login screen for result and is answered from that result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;

/**
 * Logins save their permissions and open the login screen; the registered callback maps its result
 * to a token, cancel or error.
 */
public final class LoginManager {

	public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
	public static final int REQUEST_CODE = 0xface;
	/** Extra of a RESULT_OK login result: the access token the login grants. */
	public static final String EXTRA_TOKEN = "com.facebook.token";

	private static final LoginManager instance = new LoginManager();

	/** The permissions the login now on screen asks for. */
	private volatile Collection<String> requested;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				String error = data == null ? null : data.getStringExtra(FacebookSdk.EXTRA_ERROR);
				String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
				if (error != null) {
					callback.onError(new FacebookException(error));
				} else if (resultCode == Activity.RESULT_CANCELED) {
					callback.onCancel();
				} else if (resultCode == Activity.RESULT_OK && token != null) {
					AccessToken accessToken = new AccessToken(token, requested);
					AccessToken.setCurrentAccessToken(accessToken);
					callback.onSuccess(new LoginResult(accessToken));
				} else {
					callback.onError(new FacebookException("Login result carries no access token"));
				}
			}
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		requested = permissions;
		activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
	}

	/**
	 * Unlike the Facebook SDK, which rejects read permissions here, this stub takes any
	 * permissions.
	 */
	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logInWithReadPermissions(activity, permissions);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
