// Stand-in for Google Play services (com.google.android.gms.games): the Games API names and sign-out.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	private Games() {
	}

	public static void signOut(GoogleApiClient client) {
		// The stand-in keeps no games session apart from the client's connection.
	}
}
