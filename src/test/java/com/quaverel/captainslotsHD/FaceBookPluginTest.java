/*
 * Drives the Facebook bridge through sign-in: login and shareData start the sign-in screen for a
 * result, answerSignIn answers it through the activity, and what the bridge sends to the native
 * game is read with received. User data comes from the graph set with GraphRequest.setGraph, keyed
 * by the user id that the sign-in answer carries.
 */
package com.quaverel.captainslotsHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class FaceBookPluginTest extends StartedGame {
	/**
	 * Single-quoted JSON, which org.json accepts: user 42 with the three fields, the picture and
	 * the two friend edges that getUserInfo reads.
	 */
	private static final String ANN = "{'id': '42', 'name': 'Ann', 'email': 'ann@example.com',"
			+ " 'picture': {'data': {'url': 'http://pics/42.png'}},"
			+ " 'friends': {'data': [{'id': '7', 'name': 'Bo'}, {'id': '8', 'name': 'Cy'}]},"
			+ " 'invitable_friends': {'data': [{'id': 'i9', 'name': 'Di'}]}}";

	/** The sign-in screen answers the login that was started; the activity forwards the answer. */
	private Intent answerSignIn(int resultCode) {
		// Takes the next intent started for a result, so each login needs exactly one
		// answerSignIn.
		Intent signIn = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(LoginManager.ACTION_LOGIN, signIn.getAction());
		// The user id 42 in the answer is what lets later graph lookups find Ann under the key
		// "42".
		shadowOf(game).receiveResult(signIn, resultCode, new Intent().putExtra("user_id", "42"));
		idle();
		return signIn;
	}

	@Test
	public void loginThenLogout() {
		FaceBookPlugin.login(0, "");
		Intent signIn = answerSignIn(Activity.RESULT_OK);
		// A plain login asks for these three read permissions; a share asks only for
		// publish_actions.
		assertEquals(Arrays.asList("public_profile", "user_friends", "email"),
				signIn.getStringArrayListExtra("permissions"));
		assertTrue(FaceBookPlugin.checkLogin());
		// A successful login sends code 0 with an empty payload.
		assertEquals(Arrays.asList("FaceBookPlugin 0 "), received());

		FaceBookPlugin.logout(0);
		assertFalse(FaceBookPlugin.checkLogin());
	}

	@Test
	public void cancelledLoginSendsNothing() {
		FaceBookPlugin.login(0, "");
		answerSignIn(Activity.RESULT_CANCELED);
		assertFalse(FaceBookPlugin.checkLogin());
		assertEquals(Collections.emptyList(), received());
	}

	@Test
	public void userDataComesInOrderAndStopsAtAGraphError() throws Exception {
		JSONObject ann = new JSONObject(ANN);
		GraphRequest.setGraph(new JSONObject().put("42", ann));
		FaceBookPlugin.getUserInfo();
		idle();
		assertEquals(Collections.emptyList(), received());

		FaceBookPlugin.login(0, "");
		answerSignIn(Activity.RESULT_OK);
		FaceBookPlugin.getUserInfo();
		idle();
		// User data arrives as four replies in a fixed order: code 3 with id, name and email, 4
		// with the picture, 5 with the friends edge and 6 with the invitable friends; org.json
		// writes each / in the URL as \/.
		assertEquals(Arrays.asList("FaceBookPlugin 0 ",
				"FaceBookPlugin 3 {\"id\":\"42\",\"name\":\"Ann\",\"email\":\"ann@example.com\"}",
				"FaceBookPlugin 4 {\"picture\":{\"data\":{\"url\":\"http:\\/\\/pics\\/42.png\"}}}",
				"FaceBookPlugin 5 " + ann.get("friends"),
				"FaceBookPlugin 6 " + ann.get("invitable_friends")), received());

		ann.remove("friends");
		FaceBookPlugin.getUserInfo();
		idle();
		assertEquals(2, atStart.size());
	}

	/**
	 * The share dialog's intent carries the four shareData arguments, with both URLs parsed to
	 * Uris.
	 */
	private void assertShared(Intent share) {
		assertEquals(ShareDialog.ACTION_SHARE, share.getAction());
		assertEquals(Uri.parse("http://game/page"), share.getParcelableExtra("url"));
		assertEquals("Big win", share.getStringExtra("title"));
		assertEquals(Uri.parse("http://game/win.png"), share.getParcelableExtra("image"));
		assertEquals("I won 500 coins", share.getStringExtra("description"));
	}

	@Test
	public void shareWhileLoggedInAndLoggedOut() {
		FaceBookPlugin.shareData("http://game/page", "Big win", "http://game/win.png", "I won 500 coins");
		// Logged out, shareData first signs in with publish_actions and shares once that login
		// succeeds.
		Intent signIn = answerSignIn(Activity.RESULT_OK);
		assertEquals(Arrays.asList("publish_actions"), signIn.getStringArrayListExtra("permissions"));
		assertEquals(Arrays.asList("FaceBookPlugin 0 "), received());
		assertShared(shadowOf(game).getNextStartedActivity());

		FaceBookPlugin.shareData("http://game/page", "Big win", "http://game/win.png", "I won 500 coins");
		// Now logged in, the share starts at once, with no sign-in.
		assertShared(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void inviteSendsAGameRequestToTheFriends() {
		FaceBookPlugin.inviteFriends(new String[] {"12", "34"});
		Intent request = shadowOf(game).getNextStartedActivity();
		assertEquals(GameRequestDialog.ACTION_GAME_REQUEST, request.getAction());
		// The ids are joined with ", ": {"12", "34"} gives "12, 34"; the title, message and action
		// type are fixed.
		assertEquals("12, 34", request.getStringExtra("to"));
		assertEquals("Friend Invite", request.getStringExtra("title"));
		assertTrue(request.getStringExtra("message").startsWith("Come and play"));
		assertEquals("TURN", request.getStringExtra("action_type"));
	}
}
