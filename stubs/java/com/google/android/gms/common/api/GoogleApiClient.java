// Stand-in for Google Play services (com.google.android.gms.common.api): connects when Play services are available and a Google account is on the device; callbacks arrive on the main thread.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public final class GoogleApiClient {

	private static final String ACCOUNT_TYPE = "com.google";

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The account signed in; null while not connected. */
	private String accountName;

	private GoogleApiClient(Builder builder) {
		context = builder.context;
		callbacks = builder.callbacks;
		failedListener = builder.failedListener;
	}

	public synchronized void connect() {
		if (accountName != null) {
			return;
		}
		int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		Account[] accounts = code == ConnectionResult.SUCCESS
				? AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE) : new Account[0];
		if (accounts.length > 0) {
			accountName = accounts[0].name;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callbacks.onConnected(null);
				}
			});
			return;
		}
		final ConnectionResult result = code != ConnectionResult.SUCCESS ? new ConnectionResult(code, null)
				: new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, AccountManager.newChooseAccountIntent(
						null, null, new String[] {ACCOUNT_TYPE}, null, null, null, null));
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				failedListener.onConnectionFailed(result);
			}
		});
	}

	/** Also drops the callbacks of a connection still on its way, as no connection follows. */
	public synchronized void disconnect() {
		accountName = null;
		mainHandler.removeCallbacksAndMessages(null);
	}

	public synchronized boolean isConnected() {
		return accountName != null;
	}

	public synchronized void clearDefaultAccountAndReconnect() {
		if (accountName == null) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		accountName = null;
		connect();
	}

	/** For Plus.AccountApi: the signed-in account, or null while not connected. */
	public synchronized String getAccountName() {
		return accountName;
	}

	public static final class Builder {
		private final Context context;
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		/** The stand-in serves every API and scope alike. */
		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
