// Stand-in for the AppLovin SDK's entry point. The ad service is not rebuilt: initializing only
// lets the stand-in interstitial receive ads.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
	private static boolean initialized;

	public static void initializeSdk(Context context) {
		// Only sets a flag in this stub; the AppLovin SDK initializes itself from the context.
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
