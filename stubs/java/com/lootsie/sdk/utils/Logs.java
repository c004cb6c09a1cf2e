// Stand-in for the Lootsie SDK's logger.
package com.lootsie.sdk.utils;

import android.util.Log;

public class Logs {
	public static void v(String tag, String message) {
		Log.v(tag, message);
	}

	public static void i(String tag, String message) {
		Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
