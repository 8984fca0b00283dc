// Stand-in for Google Play services (com.google.android.gms.auth): hands out a token made from a Google account that is on the device.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

	private static final String ACCOUNT_TYPE = "com.google";

	private GoogleAuthUtil() {
	}

	/** Without that account on the device, the user must choose one first. */
	public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
		for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
			if (account.name.equals(accountName)) {
				return "google-token:" + accountName;
			}
		}
		throw new UserRecoverableAuthException("No Google account " + accountName + " on the device",
				AccountManager.newChooseAccountIntent(null, null, new String[] {ACCOUNT_TYPE}, null, null, null, null));
	}
}
