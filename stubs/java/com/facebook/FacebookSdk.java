// Stand-in for the Facebook SDK's entry point: the stand-in needs no app id or set-up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	/**
	 * Empty in this stub; the Facebook SDK sets itself up from the app's id.
	 */
	public static void sdkInitialize(Context context) {
	}
}
