/*
 * Receives the Lootsie SDK's initialization result. On success it calls setEnable on the activity
 * given by setActivity, if one was set beforehand; a failure is only logged.
 */
package com.quaverel.captainslotsHD;

import android.util.Log;

import com.lootsie.sdk.callbacks.IInitializationCallback;
import com.lootsie.sdk.utils.Logs;

public class InitCallback implements IInitializationCallback {
    private static final String TAG = "InitCallback";
    
    journeygame activity;
    
    void setActivity(journeygame activityctx) {
        activity = activityctx;
    }
    
    
    @Override
    public void onInitSuccess() {
        Logs.i(TAG, "InitCallback: onInitSuccess");
        if (activity != null) {
            activity.setEnable();
        }
    }

    @Override
    public void onInitFailure() {
        Log.e(TAG, "InitCallback: onInitFailure");
    }
}
