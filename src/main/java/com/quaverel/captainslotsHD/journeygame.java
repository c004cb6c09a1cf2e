/*
 * Launches the game: the engine's own set-up runs first, then this activity is handed to each
 * bridge and to the callback Lootsie calls once started, and the music service starts; activity
 * results go on to the Facebook plugin, and destroying the activity stops the music.
 */
package com.quaverel.captainslotsHD;

import android.content.Intent;
import android.os.Bundle;

import com.lootsie.sdk.lootsiehybrid.Lootsie;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: the engine puts up its view, then each bridge is initialised with this
 * activity (each reads its own switch), Lootsie is started and the music service with it.
 */
public class journeygame extends Cocos2dxActivity {
	private FaceBookPlugin mFaceBookPlugin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appsFlyerSDK.init(this);
		AppLovinSDK.initAppLovinSDK(this);
		// Sets Lootsie's activity context, which its start needs.
		LootsieRewardSDK.initLootsieRewardSDK(this);
		mFaceBookPlugin = new FaceBookPlugin(this);

		// The callback must hold this activity before Lootsie.init, so it can reach setEnable once
		// Lootsie reports it has started.
		InitCallback initCallback = new InitCallback();
		initCallback.setActivity(this);
		Lootsie.init(initCallback);

		startService(new Intent(this, Cocos2dxMusicService.class));
	}

	/**
	 * Called by InitCallback once Lootsie has started: the rewards bridge sends the account.
	 */
	void setEnable() {
		LootsieRewardSDK.lootsieInitData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on, whatever its request code; this is how the Facebook sign-in
		// answer reaches the plugin.
		mFaceBookPlugin.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		stopService(new Intent(this, Cocos2dxMusicService.class));
		super.onDestroy();
	}
}
