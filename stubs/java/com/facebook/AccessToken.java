// Stand-in for the Facebook SDK (com.facebook): the access token a login hands back.
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

	private static volatile AccessToken current;

	private final String token;
	private final Set<String> permissions;

	/** A token granting the permissions its login asked for. */
	public AccessToken(String token, Collection<String> permissions) {
		this.token = token;
		this.permissions = new HashSet<String>(permissions);
	}

	public Set<String> getPermissions() {
		return permissions;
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
