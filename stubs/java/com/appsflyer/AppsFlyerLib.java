// Stand-in for the AppsFlyer SDK. The tracking service is not reachable: each call that would send
// something is kept in sent, as the service would receive it (key, currency, customer id, event
// name and values), and logged.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
	public static final List<Map<String, Object>> sent = new ArrayList<Map<String, Object>>();
	private static String appsFlyerKey;
	private static String currencyCode;
	private static String customerUserId;
	private static boolean useHttpFallback;

	public static void setAppsFlyerKey(String key) {
		appsFlyerKey = key;
	}

	public static void setCurrencyCode(String currency) {
		currencyCode = currency;
	}

	public static void setUseHTTPFalback(boolean use) {
		useHttpFallback = use;
	}

	public static void setCustomerUserId(String id) {
		customerUserId = id;
	}

	public static void sendTracking(Context context) {
		trackEvent(context, "install", null);
	}

	public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("app_id", context.getPackageName());
		event.put("dev_key", appsFlyerKey);
		event.put("currency", currencyCode);
		event.put("customer_user_id", customerUserId);
		event.put("http_fallback", useHttpFallback);
		event.put("event", eventName);
		event.put("values", eventValues);
		// Kept and logged, never sent, unlike AppsFlyer, which sends each event to its servers.
		sent.add(event);
		Log.i("AppsFlyerLib", "sent " + event);
	}
}
