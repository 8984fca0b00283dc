// Stand-in for the Facebook SDK (com.facebook): the access token a login hands back.
package com.facebook;

public final class AccessToken {

	private static volatile AccessToken current;

	private final String token;

	public AccessToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}
}
