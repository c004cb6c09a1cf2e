/*
 * Reports app events to an attribution-tracking SDK. init stores the context, reads an enable flag
 * from resources and, when it is on, sets the key, USD currency and HTTP fallback. Every other
 * call checks the flag and does nothing when it is off. init has to run first, since each event
 * call passes the stored context. login sets a combined customer id and sends contact emails, and
 * checkout sends a float revenue value parsed from a string.
 */
package com.quaverel.captainslotsHD;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class appsFlyerSDK  {
	
    /**
     * Stays false until init reads the resource, which keeps every event method inert before init.
     */
    private static boolean enable = false;
	private static String logTag = appsFlyerSDK.class.getSimpleName();
	private static Context context;
    private static String server_id;
    private static String user_id;

	public static void init(Context contextIN){
		// The catch covers initConfig failing, for example on a missing resource, so init never
		// throws and the flag keeps its previous value.
		try{
			 context = contextIN;
			initConfig(false);
			if ( isSDKConfigEnabe() ) {
				AppsFlyerLib.setAppsFlyerKey(context.getResources().getString(R.string.appsFlyerID));
			    AppsFlyerLib.setCurrencyCode("USD");

				AppsFlyerLib.setUseHTTPFalback(true);
		    	Log.d(logTag, "init");
			}			
		}catch(Exception e){
			Log.d(logTag, "init error=" + e.getMessage());
		}
	}
	
	
	public static void login( String server_id_ , String user_id_,String fbemail,String gmail) {
		if ( isSDKConfigEnabe() ) {
			Log.i(logTag, "login : server_id_ ="+ server_id_ + "user_id_ "+user_id_);
			try{
				// Null, empty or whitespace-only ids jump to the catch, so nothing is tracked and
				// the stored ids stay unchanged.
				if(isEmpty(server_id_) || isEmpty(user_id_))
					throw new Exception("AppsFlyer.login Exception server_id_  or user_id_ is null");
				
				//reset user id and server id
				user_id = user_id_;
				server_id = server_id_;
								
				// For example, server "s1" and user "42" give the customer id "s1_42".
				String uid =  new StringBuilder(server_id).append("_").append(user_id).toString();
				AppsFlyerLib.setCustomerUserId(uid);
	            Map<String, Object> eventValue = new HashMap<String, Object>();
	            // A null fbemail or gmail is written as the text "null", for example
	            // "null,<gmail>".
	            String contactMailString = new StringBuilder(String.valueOf(fbemail)).append(",").append(gmail).toString();
	            eventValue.put("email",contactMailString);
	            AppsFlyerLib.trackEvent(context, "login", eventValue);
		    	Log.d(logTag, "login uid="+uid);
			}catch(Exception e){
				Log.d(logTag, "login error=" + e.getMessage());
			}
		}
	}
	
	public static void install() {
		if ( isSDKConfigEnabe() ) {
			AppsFlyerLib.sendTracking(context);	
			Log.d(logTag, "install");
		}
	}
	
	public static void level(int level) {
		if ( isSDKConfigEnabe() ) {
			Log.i(logTag, "level" + " ,level=" + level);
			// For example, level 3 is tracked as the event "level3" with no values.
			String  event = "level"+level;
			AppsFlyerLib.trackEvent(context, event, null);
		}
	}
	
	
	public static void tutorial() {
		
		if ( isSDKConfigEnabe() ) {
			AppsFlyerLib.trackEvent(context, "tutorial", null);
			Log.d(logTag, "tutorial");
		}
	}	
	
	public static void checkout(String order_id , String content_type, String content_id, String chargeVal) {
		
		if ( isSDKConfigEnabe() ) {
			Log.i( logTag, "checkout  order_id"  + order_id + " content_type = "+content_type +"content_id = "+content_id+"chargeVal"+chargeVal);
			 try{
				// Ids over 100 characters are cut to their first 60, while ids of 61 to 100
				// characters are kept whole.
				if( order_id != null && order_id.length() > 100){
					order_id = order_id.substring(0, 60);
				}

				Map<String, Object> eventValue = new HashMap<String, Object>();
					
				// A null or non-numeric chargeVal throws here, and the catch skips the event
				// entirely.
				float val = Float.parseFloat(chargeVal);
				eventValue.put("af_revenue", val);
				eventValue.put("af_content_type",content_type);
				eventValue.put("af_content_id", content_id);
				eventValue.put("af_currency", "USD");
				eventValue.put("order_id", order_id);
				
				AppsFlyerLib.trackEvent(context, "checkout",eventValue);
		    	Log.d(logTag, "purchase,val=" + val +" success");
			}
			catch(Exception e)
			{
				Log.d(logTag, "purchase error "+e.getMessage());
			}
		}
	}	
	
    private static boolean isEmpty(String val){
    	// Whitespace-only strings count as empty.
    	if(val == null || "".equals(val.trim())){
    		return true;
    	}else
    		return false;
    }
	
	
	
	/**
	 * config( on/off) by xml with "R.bool.AppsFlyer"
	 * @param bEnable ignored
	 */
	public static void initConfig(boolean bEnable) {
		// Needs the context stored by init and throws NullPointerException if it is null.
		enable = context.getResources().getBoolean(R.bool.AppsFlyer);
	}
	/**
	 * @return true the SDK should init
	 */
	public static boolean isSDKConfigEnabe() {
		return enable;
	}

}
