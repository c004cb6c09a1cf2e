/*
 * Gives every test class one starting point: before each test the recorded native calls and
 * AppsFlyer events are emptied, no one is signed in to Facebook, Lootsie holds a fixed catalogue,
 * AsyncTask work is queued in background instead of run, and journeygame is launched and idled.
 * What the launch sent is moved into atStart, so received in a test shows only what that test
 * caused.
 */
package com.quaverel.captainslotsHD;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.lootsie.sdk.lootsiehybrid.LootsieEngine;
import com.lootsie.sdk.model.Reward;

import java.util.ArrayList;
import java.util.List;

import nativegame.NativeGame;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each test starts with fresh services and journeygame launched, as the host does. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedGame {
	/** Background work (the advertising id lookup) waits here until a test runs it. */
	protected final List<Runnable> background = new ArrayList<Runnable>();
	/**
	 * The launched activity, used as context and to read the activities and services it started.
	 */
	protected journeygame game;
	/** What reached the native game while journeygame started. */
	protected List<String> atStart;

	@Before
	public void startGame() {
		NativeGame.calls.clear();
		AppsFlyerLib.sent.clear();
		AccessToken.setCurrentAccessToken(null);
		// reset comes before the adds, so each test sees exactly a1, a2, r1 and r2.
		LootsieEngine.reset();
		LootsieEngine.getInstance().addAchievement("a1", 10);
		LootsieEngine.getInstance().addAchievement("a2", 10);
		LootsieEngine.getInstance().addReward(new Reward("r1", "Free spins", 20));
		LootsieEngine.getInstance().addReward(new Reward("r2", "Gift card", 1000));
		// Set before the launch so that the lookup journeygame starts lands in the queue.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		game = Robolectric.buildActivity(journeygame.class).setup().get();
		idle();
		atStart = received();
	}

	protected static void idle() {
		// Runs everything due on the main looper, including what those tasks post in turn.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What reached the native game since the last call, one "bridge code payload" line each. */
	protected static List<String> received() {
		List<String> lines = new ArrayList<String>();
		for (NativeGame.Call call : NativeGame.calls) {
			lines.add(call.toString());
		}
		NativeGame.calls.clear();
		return lines;
	}
}
