/*
 * Checks what launching journeygame sets up: the engine's view as the content's first child, every
 * bridge switch on, Lootsie running, and the music service holding and then giving back audio
 * focus. SwitchedOffGame relaunches the game with the four bridge switches read as false, to show
 * that each bridge then does nothing.
 */
package com.quaverel.captainslotsHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.lootsie.sdk.lootsiehybrid.LootsieEngine;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioManager;

public class GameStartTest extends StartedGame {
	@Test
	public void startPutsUpTheEngineAndStartsEveryBridgeAndTheMusic() {
		// The engine's GL view is a single instance and is the first child of the content view.
		assertSame(Cocos2dxGLSurfaceView.getInstance(),
				((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		// With the app's own resources all four isSDKConfigEnabe switches are on.
		assertTrue(appsFlyerSDK.isSDKConfigEnabe() && AppLovinSDK.isSDKConfigEnabe()
				&& LootsieRewardSDK.isSDKConfigEnabe() && FaceBookPlugin.isSDKConfigEnabe());
		assertTrue(LootsieEngine.isRunning());
		assertEquals(Cocos2dxMusicService.class.getName(),
				shadowOf(game).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void musicServiceHoldsFocusOnTheMusicStreamUntilDestroyed() {
		Intent started = shadowOf(game).getNextStartedService();
		ServiceController<Cocos2dxMusicService> service =
				Robolectric.buildService(Cocos2dxMusicService.class, started).create().startCommand(0, 1);
		ShadowAudioManager audio = shadowOf((AudioManager) game.getSystemService(android.content.Context.AUDIO_SERVICE));
		ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
		assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
		// Focus is asked for on the music stream as a lasting gain.
		assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);

		service.destroy();
		// Destroying the service gives focus back with the same listener it asked with.
		assertSame(request.listener, audio.getLastAbandonedAudioFocusListener());

		game.finish();
		Robolectric.buildActivity(journeygame.class).setup().destroy();
		// A second journeygame is set up and destroyed; its onDestroy stops the music service,
		// which shows on the application.
		assertEquals(Cocos2dxMusicService.class.getName(),
				shadowOf(game.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	/** journeygame with its own four switches false. */
	public static class SwitchedOffGame extends journeygame {
		@Override
		public Resources getResources() {
			final Resources resources = super.getResources();
			// A Resources built from the same assets, metrics and configuration, changed only in
			// getBoolean.
			return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
				@Override
				public boolean getBoolean(int id) {
					// Any of the four bridge switch ids reads false; every other boolean reads as
					// the real resources give it.
					return !Arrays.asList(R.bool.FaceBook, R.bool.AppLovinSDK, R.bool.LootsieRewardSDK, R.bool.AppsFlyer)
							.contains(id) && resources.getBoolean(id);
				}
			};
		}
	}

	@Test
	public void aBridgeSwitchedOffDoesNothing() {
		// setConfig(false) turns the running Lootsie bridge off without a relaunch; its calls then
		// send nothing.
		LootsieRewardSDK.setConfig(false);
		LootsieRewardSDK.getUserAccount();
		LootsieRewardSDK.achievementReached("a1");
		assertEquals(Collections.emptyList(), received());

		// The relaunch makes the bridges read their switches again, off this time, so the calls
		// below start no activity, track nothing with AppsFlyer and reach nothing in the native
		// game.
		Robolectric.buildActivity(SwitchedOffGame.class).setup();
		idle();
		FaceBookPlugin.login(0, "");
		appsFlyerSDK.level(5);
		assertFalse(AppLovinSDK.onShowVedio("u1"));
		assertFalse(FaceBookPlugin.checkLogin());
		idle();
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		assertEquals(Collections.emptyList(), AppsFlyerLib.sent);
		assertEquals(Collections.emptyList(), received());
	}
}
