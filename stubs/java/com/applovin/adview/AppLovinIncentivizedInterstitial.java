// Stand-in for the AppLovin SDK's rewarded interstitial. The ad service is not rebuilt: a preload
// receives an ad once the SDK is initialized, later on the main thread, and showing plays it through
// the listeners, later too, as a full watch rewarded to the user id set.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
	/** The error code of a preload made before the SDK is initialized. */
	public static final int SDK_NOT_INITIALIZED = -1;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AppLovinAd readyAd;
	private String userIdentifier;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(final AppLovinAdLoadListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!AppLovinSdk.isInitialized()) {
					if (listener != null) {
						listener.failedToReceiveAd(SDK_NOT_INITIALIZED);
					}
					return;
				}
				readyAd = new AppLovinAd();
				if (listener != null) {
					listener.adReceived(readyAd);
				}
			}
		});
	}

	public void setUserIdentifier(String userIdentifier) {
		this.userIdentifier = userIdentifier;
	}

	public boolean isAdReadyToDisplay() {
		return readyAd != null;
	}

	public void show(Activity activity, final AppLovinAdRewardListener rewardListener,
			final AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener) {
		final AppLovinAd ad = readyAd;
		final String userId = userIdentifier;
		if (ad == null) {
			return;
		}
		readyAd = null;
		// No video plays and the activity is unused in this stub; the listeners always hear of a
		// full watch and a verified reward, unlike the AppLovin SDK, where these follow the real
		// playback and the server's check.
		handler.post(new Runnable() {
			@Override
			public void run() {
				displayListener.adDisplayed(ad);
				playbackListener.videoPlaybackBegan(ad);
				playbackListener.videoPlaybackEnded(ad, 100, true);
				rewardListener.userRewardVerified(ad, Collections.singletonMap("user_id", userId));
				displayListener.adHidden(ad);
			}
		});
	}
}
