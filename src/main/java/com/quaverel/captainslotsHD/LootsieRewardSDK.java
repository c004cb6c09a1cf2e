/*
 * Bridges a reward SDK to native code: each static entry point checks an enable flag, calls the
 * SDK, and hands results back through one of two native callbacks tagged with an action code.
 * initLootsieRewardSDK has to run first, because it stores the Activity that initConfig reads the
 * flag from and that achievementReached passes to the SDK. User details and achievement points
 * reach the native side as pipe-joined strings, and rewards as a string array. Fetching the
 * account also requests the reward list, and both redeem outcomes refresh the account before the
 * result code is sent.
 */
package com.quaverel.captainslotsHD;

import android.app.Activity;
import android.util.Log;

import com.lootsie.sdk.callbacks.IAchievementReached;
import com.lootsie.sdk.callbacks.IRedeemReward;
import com.lootsie.sdk.lootsiehybrid.Lootsie;
import com.lootsie.sdk.lootsiehybrid.LootsieEngine;
import com.lootsie.sdk.model.Reward;
import com.lootsie.sdk.model.User;
import com.lootsie.sdk.utils.Logs;
import com.lootsie.sdk.utils.LootsieGlobals;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LootsieRewardSDK {
	private static String TAG = LootsieRewardSDK.class.getSimpleName();
	/**
	 * Starts false, so every guarded entry point does nothing until initConfig or setConfig sets
	 * it.
	 */
	private static boolean enable = false;
	
	/**
	 * Action codes passed as the first argument of the native callbacks, telling the native side
	 * which kind of result it is receiving.
	 */
	private static int REWARDACTION_GET_REWARDS   = 0 ;
	private static int REWARDACTION_USER_DETAIL   = 1 ;
	private static int REWARDACTION_ACHIEVEMENT   = 2 ;
	private static int REWARDACTION_UPDATE_CREDITS= 3 ;
	private static int REWARDACTION_REDEEM_SUCCESS= 4 ;
	private static int REWARDACTION_REDEEM_FAILED = 5 ;
	
	/**
	 * Single shared instances, reused for every achievement and every redemption.
	 */
	static AchievementReachedCallback achievementReachedCallback =  new AchievementReachedCallback(); 

	static InternalRedeemRewardCallback redeemRewardCallback = new InternalRedeemRewardCallback(); 
	
	static class AchievementReachedCallback implements IAchievementReached{
		public void onLootsieBarClosed() {
			Logs.v(TAG, "AchievementReachedCallback: onLootsieBarClosed");
		}

		public void onLootsieBarExpanded() {
			Logs.v(TAG, "AchievementReachedCallback: onLootsieBarExpanded");
		}

		public void onLootsieFailed(String mesg) {
			Logs.v(TAG, "AchievementReachedCallback: onLootsieFailed: " + mesg);
		}

		public void onLootsieSuccess() {
			Logs.v(TAG, "AchievementReachedCallback: onLootsieSuccess");
		}

		@Override
		public void onNotificationData(String json) {
			// Sends "total|earned" under the update-credits code; for example, total_lp 120 and lp
			// 20 give "120|20". Bad JSON or a missing key throws JSONException, which is caught,
			// so no callback is sent.
			Logs.v(TAG, "AchievementReachedCallback: onNotificationData: " + json);
			
			try {
				JSONObject data = new JSONObject(json);
				int total_lp = data.getInt("total_lp");
				int lpEarned = data.getInt("lp");
				
				String returnString = "";
				returnString += total_lp;
				returnString += "|";
				returnString += lpEarned;
				
				Logs.v(TAG, "AchievementReachedCallback: onNotificationData:  returnString" + returnString);
				nativeCallbackString(REWARDACTION_UPDATE_CREDITS,returnString);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}


		}
	}

	static class InternalRedeemRewardCallback implements IRedeemReward{
		public void onRedeemFailed(LootsieGlobals.LOOTSIE_SEQUENCE_RESULT result, String json) {
			Logs.v(TAG, "InternalRedeemRewardCallback: onRedeemFailed: result " + result.toString());
			Logs.v(TAG, "InternalRedeemRewardCallback: onRedeemFailed: json " + json);
			// The account is refreshed first, so the native side receives updated user details and
			// rewards before the failure code. The switch below only logs.
			getUserAccount();
			switch(result) {
				case REDEMPTION_SEQUENCE_FAILURE_INVALID_EMAIL: {
					Log.e(TAG, "Invalid email address.");
					break;
				} case REDEMPTION_SEQUENCE_FAILURE_REGISTER_EMAIL: {
					Log.e(TAG, "Unable to register.");
					break;
				} case REDEMPTION_SEQUENCE_FAILURE_NOT_AFFORDABLE: {
					Log.e(TAG, "Looks like you don't have enough points for this one.");
					break;
				} case REDEMPTION_SEQUENCE_FAILURE_REDEMPTION_LIMIT: {
					Log.e(TAG, "Redemption limit reached.");
					break;
				} case REDEMPTION_SEQUENCE_FAILURE: {
					Log.e(TAG, "Looks like you don't have enough points for this one.");
					break;
				} default: {
					Logs.v(TAG, "Looks like you don't have enough points for this one.");
					break;
				}
			}  
			
			// The failure is reported with a null string, whatever the result value was.
			nativeCallbackString(REWARDACTION_REDEEM_FAILED,null);

		}
		public void onRedeemSuccess(LootsieGlobals.LOOTSIE_SEQUENCE_RESULT result, String json) {
			Logs.v(TAG, "InternalRedeemRewardCallback: onRedeemSuccess: result " + result.toString());
			Logs.v(TAG, "InternalRedeemRewardCallback: onRedeemSuccess: json " + json);
			// As in the failure path, the account refresh runs before the success code is sent
			// with a null string.
			getUserAccount();
			switch(result) {
			case REDEMPTION_SEQUENCE_SUCCESS: {
				Logs.v(TAG, "Now check your inbox for reward details.");
				break;
			} default: {
				Logs.v(TAG, "Now check your inbox for reward details.");
				break;
			}
			}  
			
			nativeCallbackString(REWARDACTION_REDEEM_SUCCESS,null);
		}
	}
	
	
	public static void initLootsieRewardSDK(Activity activityIN) {						

		// This must come before initConfig, which reads resources through this Activity; with a
		// null activity it would throw NullPointerException.
		activity = activityIN;
		Lootsie.setActivityContext(activity);
		initConfig(false);
	}
	
	public static void getUserRewards(){

		if ( isSDKConfigEnabe() ) {
			Log.i(TAG, "getUserRewards" );
			ArrayList<Reward> rewards = Lootsie.getUserRewards();
			if ( rewards != null ) {
				Log.i(TAG, "getUserRewards nativeCallback "  );

				// Each reward becomes one string via mergeString. An empty list still produces a
				// callback with an empty array, while a null list is only logged.
				String[] rewardStringArray = new String[ rewards.size()];

				for (int i=0; i<rewardStringArray.length; i++) {
					rewardStringArray[i] = rewards.get(i).mergeString();
				}
				nativeCallbackArray(REWARDACTION_GET_REWARDS, rewardStringArray);
				
			} else {
				Logs.v(TAG, "MainActivity: getUserRewards failed!");   
			}	    	
		}
		
	}
	
	private static Activity activity;
	public static void achievementReached(String achievementID) {
		
		if ( isSDKConfigEnabe() ) {
			Logs.v(TAG, "achievementReached: " + achievementID);
			
				// Uses the Activity stored by initLootsieRewardSDK, so calling this before init
				// passes null.
				Lootsie.AchievementReached(activity, achievementID, "default", achievementReachedCallback);
		}
	}	
	
	
 
	public static void lootsieInitData() {
		boolean readyToCallLootsie = LootsieEngine.isRunning();
		boolean sdkEnabled = isSDKConfigEnabe();
		// The account is fetched only when the engine is running and the flag is on.
		if ( readyToCallLootsie && sdkEnabled ) {
			
			getUserAccount();
			
		}
	}
	
	public static void getUserAccount() {
		if ( isSDKConfigEnabe() ) {
			Logs.v(TAG, "getUserAccount");
			User user = LootsieEngine.getInstance().getUserAccount();
			if (user != null) {
				Logs.v(TAG, "user: isGuest: " + user.isGuest);
				Logs.v(TAG, "user: email: " + user.email);	   	    	
				Logs.v(TAG, "user: totalLp: " + user.totalLp);
				Logs.v(TAG, "user: achievedLp: " + user.achievedLp);		    								
				
				// Builds "isGuest|email|totalLp". A guest gets a single space in the email slot,
				// for example "true| |50", and a registered user gets "false|<email>|50".
				String returnString = "";
				returnString += user.isGuest;
				
				if ( user.isGuest ){
					returnString += "| ";
				} else {
					returnString += "|"; 
					returnString += user.email.toString();
				}
				returnString += "|";
				returnString += user.totalLp;
				
				nativeCallbackString(REWARDACTION_USER_DETAIL,returnString);
				
			} else {
				Logs.v(TAG, "user: data not yet available!"); 
			}

			// Runs even when no user data was available, so the reward list is requested either
			// way.
			getUserRewards();
		}
	}
	
	public static void redeemReward(String email,String rewardIdStr) {

		if ( isSDKConfigEnabe() ) {
			lootsieRedeemReward(email, rewardIdStr, redeemRewardCallback);
		}
	}
	
	/**
	 * An exception is logged and reported to the callback as a failure.
	 */
	public static void lootsieRedeemReward( String email, String rewardId, IRedeemReward callback) {
		try {
			LootsieEngine.redeemReward(email, rewardId, callback);
		} catch (Exception e) {
			Logs.e(TAG, "redeemReward: Some Unexpected exception");
			e.printStackTrace();
			// The failure is routed through the given callback with a generic result, so with
			// redeemRewardCallback the native side still gets the redeem-failed code.
			callback.onRedeemFailed(LootsieGlobals.LOOTSIE_SEQUENCE_RESULT.REDEMPTION_SEQUENCE_FAILURE, e.toString());
		}
	}
	
	
	

	/**
	 * Declared native, so a library providing these functions must be loaded before any callback
	 * fires, or the call throws UnsatisfiedLinkError.
	 */
	public native static void nativeCallbackString(int rewardAction, String returnString); 
	public native static void nativeCallbackArray (int rewardAction, String[] rewardStringArray);
	
	/**
	 * config( on/off) by xml with "R.bool.LootsieRewardSDK"
	 * @param bEnable ignored
	 */
	public static void initConfig(boolean bEnable) {
		// Overwrites any value set by setConfig. Throws NullPointerException if the Activity has
		// not been stored yet.
		enable = activity.getResources().getBoolean(R.bool.LootsieRewardSDK);
	}
	/**
	 * @return true the SDK should init
	 */
	public static boolean isSDKConfigEnabe() {
		return enable;
	}
	/**
	 * config( on/off) by java method
	 * @param bEnable true = enable which will be init SDK
	 */
	public static void setConfig(boolean bEnable) {
		// A later initConfig call resets this from resources.
		LootsieRewardSDK.enable = bEnable;
	}	

}
