/*
 * Wraps AppLovin rewarded-video ads and the Google Play advertising ID behind static methods for
 * the game. initAppLovinSDK stores the activity and reads an on/off flag from a boolean resource.
 * When the flag is on, it initializes the SDK, preloads one incentivized interstitial and starts a
 * background lookup of the advertising ID. onShowVedio later shows the preloaded ad, and
 * sendSendingIOMsg hands the stored ID to native code through nativeCallback. All state lives in
 * static fields, so initAppLovinSDK must run before onShowVedio or sendSendingIOMsg.
 */
package com.quaverel.captainslotsHD;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Map;

public class AppLovinSDK {

	/**
	 * Set only by initConfig and false until then, which makes preloadAd and onShowVedio do
	 * nothing.
	 */
	private static boolean enable = false;
	private static String TAG = AppLovinSDK.class.getSimpleName();
	/**
	 * Stays null until the background lookup in initIDFA finishes, and also stays null if that
	 * lookup fails.
	 */
	private static String advertiseId = null ;
	/**
	 * The main {@link AppLovinIncentivizedInterstitial}.
	 */
	private static AppLovinIncentivizedInterstitial incentivizedInterstitial;
	
	private static Activity activity;
	
	/**
	 * Shared with the display listener callbacks, which can overwrite it after onShowVedio has
	 * already returned.
	 */
	static boolean ret = false;
	
	/**
	 * Codes passed as the first argument of nativeCallback; only AD_SENDINGIOMSG (1) is sent by
	 * this class.
	 */
	private static int AD_APPLOVINAD = 0;
	private static int AD_SENDINGIOMSG = 1;
	public static void initAppLovinSDK(Activity activity_) {
		
		activity = activity_;
		// activity must be assigned first because initConfig reads the resource through it.
		initConfig(false);
		
		if (isSDKConfigEnabe()) {
			AppLovinSdk.initializeSdk(activity);
			preloadAd();
			initIDFA();
		}
	}

	
	/**
	 * Creates the interstitial once and reuses it on later calls, then asks it to fetch an ad. The
	 * listener only logs the outcome, so readiness is checked later with isAdReadyToDisplay.
	 */
	private static void preloadAd()
    {
		
		if (isSDKConfigEnabe()) {
			if ( incentivizedInterstitial == null )
	        {
	            incentivizedInterstitial = AppLovinIncentivizedInterstitial.create( activity );
	        }
			
			incentivizedInterstitial.preload(new AppLovinAdLoadListener() {

				@Override
				public void adReceived(AppLovinAd appLovinAd) {
					 Log.i(TAG, "adReceived success");
				}

				@Override
				public void failedToReceiveAd(int errorCode) {
					 Log.i(TAG, "adReceived Failed" + errorCode);
				}
				
			});
		}
    }
	
    /**
     * Returns true only when the SDK is enabled, the interstitial exists and an ad is ready at the
     * moment of the call. It then starts the show and returns without waiting for it to finish.
     * The userID is set on the interstitial even when no ad turns out to be ready.
     */
    public static boolean onShowVedio(String userID)
    {
    	
    	boolean result = false;
    	
		if (isSDKConfigEnabe()) {

			if (incentivizedInterstitial != null) {

				ret = false;
				incentivizedInterstitial.setUserIdentifier(userID);

				if ( incentivizedInterstitial.isAdReadyToDisplay() )
		        {
		        	
		        	ret = true;
					incentivizedInterstitial.show(activity, new AppLovinAdRewardListener() {

							@Override
							public void userRewardVerified(AppLovinAd ad,
									Map response) {
								Log.i(TAG, "Reward verified: " + response);
							}

							@Override
							public void userOverQuota(AppLovinAd ad, Map response) {
								Log.i(TAG, "User over quota.");
							}

							@Override
							public void userRewardRejected(AppLovinAd ad,
									Map response) {
								Log.i(TAG, "Reward rejected.");
							}

							@Override
							public void validationRequestFailed(AppLovinAd ad,
									int errorCode) {
								Log.i(TAG, "Reward verification timed out.");
							}

							@Override
							public void userDeclinedToViewAd(AppLovinAd ad) {
								Log.i(TAG, "User declined to view video.");
							}
						},new AppLovinAdVideoPlaybackListener() {
							
							@Override
							public void videoPlaybackEnded(AppLovinAd ad,
									double percentViewed, boolean wasFullyWatched) {
								Log.i(TAG, "Stopped playing a rewarded vid.");
							}
							
							@Override
							public void videoPlaybackBegan(AppLovinAd ad) {
								Log.i(TAG, "Began playing a rewarded vid.");
								
							}
						}, new AppLovinAdDisplayListener()
						{

							@Override
							public void adDisplayed(AppLovinAd ad) {
								Log.i(TAG, " AppLovinAdDisplayListener adDisplayed");
								ret = true;
							}

							@Override
							public void adHidden(AppLovinAd ad) {
								Log.i(TAG, " AppLovinAdDisplayListener adHidden");
								// Fetches the next ad as soon as this one closes, so a later
								// onShowVedio can find it ready.
								incentivizedInterstitial.preload(null);
								ret = false;
							}
						}
					);
					
		        }
				else
				{
					Log.i(TAG, "adVideo is not ready ");
					ret = false;
				}
				
				// ret here is still the value set just above; the asynchronous display callbacks
				// only change it later.
				result = ret;
			}

		}
		
		return result;

    }
	 
	 /**
	  * The advertising ID query blocks, so it runs on a background thread, and onPostExecute
	  * stores the result back on the main thread.
	  */
	 private static void  initIDFA()
	 {
		 AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
	            @Override
	            protected String doInBackground(Void... params) {
	                String result = null;
	                AdvertisingIdClient.Info idInfo = null;
	                try {
	                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
	                } catch (GooglePlayServicesNotAvailableException e) {
	                    e.printStackTrace();
	                } catch (GooglePlayServicesRepairableException e) {
	                    e.printStackTrace();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	                // If any exception above left idInfo null, the NullPointerException is caught
	                // and null is returned.
	                try {
						result = idInfo.getId();
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
	                return result;
	            }

	            @Override
	            protected void onPostExecute(String advertiseId_) {
	            	advertiseId = advertiseId_;
	            	
	            	Log.i(TAG, "GooglePlay advertiseId : " + advertiseId);
	            }
	        };

	        task.execute();
	 }
	 
	 /**
	  * Posts to the UI thread and passes code 1 plus the current advertiseId to native code. If
	  * initIDFA has not finished yet, the ID passed is null.
	  */
	 public static void sendSendingIOMsg()
     {
		 activity.runOnUiThread( new Runnable()
         {
           public void run()
           {
        	   Log.i(TAG, " sendSendingIOMsg");
        	   nativeCallback(AD_SENDINGIOMSG, advertiseId);
           }
         });
     }
	 
	
	 /**
	  * Declared native, so its body must come from a loaded native library.
	  */
	 public static native void nativeCallback(int i, String advertiseId_);
	 
	 /**
	  * Reads the flag from the boolean resource R.bool.AppLovinSDK through activity, so it needs
	  * the assignment done in initAppLovinSDK first.
	  */
	 public static void initConfig(boolean enable_) {
		enable = activity.getResources().getBoolean(
				R.bool.AppLovinSDK);
	} 
	 
	public static boolean isSDKConfigEnabe() {
		return enable;
	}  

	 
}
