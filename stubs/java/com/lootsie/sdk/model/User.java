// Stand-in for the Lootsie SDK's user account: a guest until an email is registered.
package com.lootsie.sdk.model;

public class User {
	public boolean isGuest = true;
	public String email;
	public int totalLp;
	public int achievedLp;
}
