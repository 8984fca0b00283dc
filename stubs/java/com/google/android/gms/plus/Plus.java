// Stand-in for Google Play services (com.google.android.gms.plus): the Plus API name and the signed-in account.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Plus {

	public static final String API = "Plus.API";

	private Plus() {
	}

	public static final class AccountApi {
		private AccountApi() {
		}

		public static String getAccountName(GoogleApiClient client) {
			return client.getAccountName();
		}
	}
}
