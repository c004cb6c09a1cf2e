// Stand-in for the Facebook SDK's login manager. The sign-in service is not reachable: login starts
// the sign-in screen (ACTION_LOGIN, the permissions asked as extra "permissions") for a result; an
// OK result carries the user's id as extra "user_id" and makes the current token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
	public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
	public static final int REQUEST_CODE = 0xface;
	private static final LoginManager instance = new LoginManager();
	private ArrayList<String> permissionsAsked = new ArrayList<String>();
	private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.register(REQUEST_CODE, new CallbackManager.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK) {
					callback.onCancel();
					return;
				}
				AccessToken token = new AccessToken(data.getStringExtra("user_id"), permissionsAsked);
				AccessToken.setCurrentAccessToken(token);
				callback.onSuccess(new LoginResult(token));
			}
		});
	}

	public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
		this.defaultAudience = defaultAudience;
		return this;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	/**
	 * Read and publish logins share this one path, with no check of the permissions, unlike the
	 * SDK, which rejects publish permissions in a read login and read permissions in a publish
	 * login.
	 */
	private void logIn(Activity activity, Collection<String> permissions) {
		permissionsAsked = new ArrayList<String>(permissions);
		activity.startActivityForResult(new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", permissionsAsked)
				.putExtra("audience", defaultAudience.name()), REQUEST_CODE);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
