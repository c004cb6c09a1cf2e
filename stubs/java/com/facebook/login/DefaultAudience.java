// Stand-in for the Facebook SDK's audience of what the app publishes.
package com.facebook.login;

/**
 * Only FRIENDS here; the SDK also has NONE, ONLY_ME and EVERYONE.
 */
public enum DefaultAudience {
	FRIENDS
}
