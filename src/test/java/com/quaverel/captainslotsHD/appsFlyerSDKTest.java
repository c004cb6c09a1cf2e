/*
 * Checks the events the AppsFlyer bridge tracks by reading the last entry of AppsFlyerLib.sent:
 * the install carries the key from R.string.appsFlyerID and USD, login sets the customer id, and
 * checkout builds the revenue values.
 */
package com.quaverel.captainslotsHD;

import static org.junit.Assert.assertEquals;

import com.appsflyer.AppsFlyerLib;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class appsFlyerSDKTest extends StartedGame {
	private static Map<String, Object> lastSent() {
		// The most recent event; throws when nothing has been sent.
		return AppsFlyerLib.sent.get(AppsFlyerLib.sent.size() - 1);
	}

	@SuppressWarnings("unchecked")
	private static Object lastValue(String key) {
		return ((Map<String, Object>) lastSent().get("values")).get(key);
	}

	@Test
	public void eventsAreTrackedWithTheValuesBuilt() {
		appsFlyerSDK.install();
		assertEquals("install", lastSent().get("event"));
		assertEquals(game.getString(R.string.appsFlyerID), lastSent().get("dev_key"));
		assertEquals("USD", lastSent().get("currency"));

		appsFlyerSDK.login("3", "1001", "a@b.c", "g@h.i");
		assertEquals("login", lastSent().get("event"));
		// The customer id joins the first two login arguments with _: 3 and 1001 give 3_1001; the
		// two emails are joined with a comma.
		assertEquals("3_1001", lastSent().get("customer_user_id"));
		assertEquals("a@b.c,g@h.i", lastValue("email"));

		appsFlyerSDK.level(5);
		// The level number is appended to the name: 5 gives level5.
		assertEquals("level5", lastSent().get("event"));
		appsFlyerSDK.tutorial();
		assertEquals("tutorial", lastSent().get("event"));
	}

	@Test
	public void checkoutCutsLongIdsAndDropsABadCharge() {
		String longId = String.join("", Collections.nCopies(101, "x"));
		appsFlyerSDK.checkout(longId, "coins", "pack1", "9.99");
		assertEquals("checkout", lastSent().get("event"));
		// The charge string is parsed to a float: "9.99" gives 9.99f.
		assertEquals(9.99f, lastValue("af_revenue"));
		assertEquals("USD", lastValue("af_currency"));
		assertEquals("coins", lastValue("af_content_type"));
		assertEquals("pack1", lastValue("af_content_id"));
		// An id over 100 characters is cut to its first 60: 101 x's give 60, while exactly 100 are
		// kept whole.
		assertEquals(longId.substring(0, 60), lastValue("order_id"));

		String keptId = longId.substring(0, 100);
		appsFlyerSDK.checkout(keptId, "coins", "pack1", "1");
		assertEquals(keptId, lastValue("order_id"));

		int sent = AppsFlyerLib.sent.size();
		appsFlyerSDK.checkout("o1", "coins", "pack1", "abc");
		appsFlyerSDK.login(" ", "1001", "a@b.c", "g@h.i");
		// A charge that is not a number, or a blank first login argument, tracks nothing.
		assertEquals(sent, AppsFlyerLib.sent.size());
	}
}
