/*
 * Checks the Lootsie rewards bridge against the catalogue set up before each launch (a1 and a2 at
 * 10 points each, r1 costing 20, r2 costing 1000). Replies reach the native game as code and
 * payload: code 1 the account as three fields joined by |, code 0 the rewards, code 3 after an
 * achievement, and codes 4 and 5 after a redeem that succeeds or fails.
 */
package com.quaverel.captainslotsHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lootsie.sdk.lootsiehybrid.LootsieEngine;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LootsieRewardSDKTest extends StartedGame {
	/**
	 * Each reward as id|name|points, in the order the catalogue was filled.
	 */
	private static final String REWARDS = "LootsieRewardSDK 0 [r1|Free spins|20, r2|Gift card|1000]";

	@Test
	public void startSendsTheAccountThenTheRewards() {
		assertEquals(Arrays.asList("LootsieRewardSDK 1 true| |0", REWARDS), atStart);
	}

	@Test
	public void achievementsAddTheirPoints() {
		LootsieRewardSDK.achievementReached("a1");
		LootsieRewardSDK.achievementReached("a2");
		LootsieRewardSDK.achievementReached("unknown");
		// Code 3 carries the running total, then the achievement's points: a1 gives 10|10, a2
		// gives 20|10; an unknown id sends nothing.
		assertEquals(Arrays.asList("LootsieRewardSDK 3 10|10", "LootsieRewardSDK 3 20|10"), received());
	}

	@Test
	public void redeemSucceedsOnlyWithAGoodEmailAndEnoughPoints() {
		LootsieRewardSDK.achievementReached("a1");
		received();
		LootsieRewardSDK.redeemReward("a@b.c", "r1");
		LootsieRewardSDK.redeemReward("x", "r1");
		// With 10 points neither redeem of r1, which costs 20, succeeds: each sends the account
		// and the rewards again, then code 5.
		assertEquals(Arrays.asList("LootsieRewardSDK 1 true| |10", REWARDS, "LootsieRewardSDK 5 null",
				"LootsieRewardSDK 1 true| |10", REWARDS, "LootsieRewardSDK 5 null"), received());

		LootsieRewardSDK.achievementReached("a2");
		received();
		LootsieRewardSDK.redeemReward("a@b.c", "r1");
		// At 20 points the redeem succeeds: the 20 are spent, leaving 0, the email appears in the
		// account and its first field turns false, then code 4 follows.
		assertEquals(Arrays.asList("LootsieRewardSDK 1 false|a@b.c|0", REWARDS, "LootsieRewardSDK 4 null"),
				received());

		LootsieEngine.reset();
		LootsieRewardSDK.redeemReward("a@b.c", "r1");
		// With the engine reset, a redeem fails at once with code 5 and sends no account or
		// rewards first.
		assertEquals(Arrays.asList("LootsieRewardSDK 5 null"), received());
	}

	@Test
	public void userInfoScreenShowsTheNameAndTheRewardsPage() {
		UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent(game, UserInfoActivity.class).putExtra("name", "Ann")).setup().get();
		TextView label = (TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Ann", label.getText().toString());
		// The text size in sp is the pixel size divided by scaledDensity, here 40.
		assertEquals(40f, label.getTextSize() / screen.getResources().getDisplayMetrics().scaledDensity, 0.01f);

		AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(page.isShowing());
		// Each list item reads name - points LP: r2 gives "Gift card - 1000 LP".
		assertEquals("Gift card - 1000 LP", page.getListView().getAdapter().getItem(1));
	}
}
