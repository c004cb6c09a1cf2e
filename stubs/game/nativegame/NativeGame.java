// Stand-in for the native game (C++ on Cocos2d-x), which is not rebuilt: Robolectric shadows of the
// bridges' native callbacks, listed in robolectric.properties, keep every call in order in calls,
// for runs to read, and log it.
package nativegame;

import android.util.Log;

import com.quaverel.captainslotsHD.AppLovinSDK;
import com.quaverel.captainslotsHD.FaceBookPlugin;
import com.quaverel.captainslotsHD.LootsieRewardSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeGame {
	public static final List<Call> calls = new ArrayList<Call>();

	public static final class Call {
		public final String bridge;
		public final int code;
		public final Object payload;

		Call(String bridge, int code, Object payload) {
			this.bridge = bridge;
			this.code = code;
			this.payload = payload;
		}

		@Override
		public String toString() {
			return bridge + " " + code + " " + (payload instanceof String[] ? Arrays.toString((String[]) payload) : payload);
		}
	}

	/**
	 * Each callback is only recorded and logged at info level; nothing is handed on to game code,
	 * so no callback changes any game state.
	 */
	static void receive(String bridge, int code, Object payload) {
		Call call = new Call(bridge, code, payload);
		calls.add(call);
		Log.i("NativeGame", call.toString());
	}

	@Implements(FaceBookPlugin.class)
	public static class FaceBook {
		@Implementation
		protected static void nativeCallback(int cbIndex, String params) {
			receive("FaceBookPlugin", cbIndex, params);
		}
	}

	@Implements(AppLovinSDK.class)
	public static class AppLovin {
		@Implementation
		protected static void nativeCallback(int i, String advertiseId) {
			receive("AppLovinSDK", i, advertiseId);
		}
	}

	@Implements(LootsieRewardSDK.class)
	public static class Lootsie {
		@Implementation
		protected static void nativeCallbackString(int rewardAction, String returnString) {
			receive("LootsieRewardSDK", rewardAction, returnString);
		}

		@Implementation
		protected static void nativeCallbackArray(int rewardAction, String[] rewardStringArray) {
			receive("LootsieRewardSDK", rewardAction, rewardStringArray);
		}
	}
}
