// Stand-in for the Facebook SDK's access token: the signed-in user and the permissions granted.
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
	private static AccessToken current;
	private final String userId;
	private final Set<String> permissions;

	public AccessToken(String userId, Collection<String> permissions) {
		this.userId = userId;
		this.permissions = new HashSet<String>(permissions);
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		// Only stored in this stub; the Facebook SDK also caches the token and broadcasts the
		// change.
		current = token;
	}

	public String getUserId() {
		return userId;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	@Override
	public String toString() {
		return "{AccessToken user:" + userId + " permissions:" + permissions + "}";
	}
}
