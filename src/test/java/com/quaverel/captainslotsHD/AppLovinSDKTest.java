/*
 * Checks the AppLovin bridge on two paths: a rewarded ad can be shown only while one is ready, and
 * the advertising id reaches the native game only after the queued lookup has run on a device with
 * Google Play services.
 */
package com.quaverel.captainslotsHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AppLovinSDKTest extends StartedGame {
	@Test
	public void rewardedVideoIsShownOnlyWhenAnAdIsReady() {
		assertTrue(AppLovinSDK.onShowVedio("u1"));
		// The ad is taken; the next one is preloaded only once this one is hidden.
		assertFalse(AppLovinSDK.onShowVedio("u2"));
		idle();
		// idle runs the posted playback, whose reward carries u1, the user id of the call that
		// showed it, and then the preload made on hiding.
		assertTrue(ShadowLog.getLogsForTag("AppLovinSDK").toString().contains("Reward verified: {user_id=u1}"));
		assertTrue(AppLovinSDK.onShowVedio("u3"));
	}

	private void runLookup() {
		// Runs the queued lookups on the test thread in the order they were queued, then idles so
		// that what they post back to the main thread arrives.
		for (Runnable lookup : background) {
			lookup.run();
		}
		background.clear();
		idle();
	}

	@Test
	public void advertisingIdReachesTheGameOnceLookedUp() {
		// No Google Play services on this device: the lookup fails.
		runLookup();
		AppLovinSDK.sendSendingIOMsg();
		assertEquals(Arrays.asList("AppLovinSDK 1 null"), received());

		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(game.getPackageManager()).installPackage(playServices);
		Robolectric.buildActivity(journeygame.class).setup();
		idle();
		// Drops what the second launch sent, so the list checked below holds only the two replies.
		received();
		AppLovinSDK.sendSendingIOMsg();
		runLookup();
		AppLovinSDK.sendSendingIOMsg();
		String id = game.getSharedPreferences("adid_settings", 0).getString("adid", null);
		assertEquals(Arrays.asList("AppLovinSDK 1 null", "AppLovinSDK 1 " + id), received());
	}
}
