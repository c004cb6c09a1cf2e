/*
 * Android service that takes music audio focus when started and releases it when destroyed.
 * onCreate prepares the AudioManager and a single focus listener. onStart requests full focus on
 * the music stream and logs whether it was granted, and onDestroy abandons focus with that same
 * listener. The listener only logs focus changes, so losing focus pauses nothing here.
 */
package com.quaverel.captainslotsHD;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class Cocos2dxMusicService extends Service {
	private final static String TAG = Cocos2dxMusicService.class
			.getSimpleName();

	private AudioManager mAm;
	private MyOnAudioFocusChangeListener mListener;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused, so this service never hands ServiceBinder to clients.
		return null;
	}

	public class ServiceBinder extends Binder {
		public Cocos2dxMusicService getService() {
			return Cocos2dxMusicService.this;
		}
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate");

		mAm = (AudioManager) getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);
		mListener = new MyOnAudioFocusChangeListener();

	}

	public void onStart(Intent intent, int startid) {

		int result = mAm.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			Log.i(TAG, "requestAudioFocus successfully.");
		} else {
			Log.e(TAG, "requestAudioFocus failed.");
		}
	}

	public void onDestroy() {
		mAm.abandonAudioFocus(mListener);
	}

	
	private class MyOnAudioFocusChangeListener implements
			AudioManager.OnAudioFocusChangeListener {
		@Override
		public void onAudioFocusChange(int focusChange) {
			Log.i(TAG, "focusChange=" + focusChange);
		}
	}
}
