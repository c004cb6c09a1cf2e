// Stand-in for the Lootsie SDK's engine. The rewards service is not reachable: the engine holds
// what it would, the user (a guest with no points at first), the achievements with the points each
// gives and the rewards with their costs, which a run fills with addAchievement and addReward.
package com.lootsie.sdk.lootsiehybrid;

import android.util.Patterns;

import com.lootsie.sdk.callbacks.IAchievementReached;
import com.lootsie.sdk.callbacks.IRedeemReward;
import com.lootsie.sdk.model.Reward;
import com.lootsie.sdk.model.User;
import com.lootsie.sdk.utils.LootsieGlobals.LOOTSIE_SEQUENCE_RESULT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LootsieEngine {
	private static LootsieEngine instance = new LootsieEngine();
	private boolean running;
	private final User user = new User();
	private final Map<String, Integer> achievements = new HashMap<String, Integer>();
	final ArrayList<Reward> rewards = new ArrayList<Reward>();

	/** A fresh service, not started, with a new guest and nothing in its catalogue. */
	public static void reset() {
		instance = new LootsieEngine();
	}

	public static LootsieEngine getInstance() {
		return instance;
	}

	public static boolean isRunning() {
		return instance.running;
	}

	void start() {
		running = true;
	}

	public void addAchievement(String achievementId, int lp) {
		achievements.put(achievementId, lp);
	}

	public void addReward(Reward reward) {
		rewards.add(reward);
	}

	/** Null until the engine runs, as the account comes from the service. */
	public User getUserAccount() {
		return running ? user : null;
	}

	void reachAchievement(String achievementId, IAchievementReached callback) {
		Integer lp = achievements.get(achievementId);
		if (!running || lp == null) {
			callback.onLootsieFailed("Unknown achievement: " + achievementId);
			return;
		}
		user.totalLp += lp;
		user.achievedLp += lp;
		callback.onNotificationData("{\"total_lp\": " + user.totalLp + ", \"lp\": " + lp + "}");
		callback.onLootsieSuccess();
	}

	/**
	 * A redemption registers the email with the account and takes the reward's cost from it. It
	 * goes through the service, so it throws while the engine is not running.
	 */
	public static void redeemReward(String email, String rewardId, IRedeemReward callback) {
		if (!instance.running) {
			throw new IllegalStateException("Lootsie engine is not running");
		}
		User user = instance.user;
		Reward reward = null;
		for (Reward each : instance.rewards) {
			if (each.id.equals(rewardId)) {
				reward = each;
			}
		}
		LOOTSIE_SEQUENCE_RESULT result;
		if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			result = LOOTSIE_SEQUENCE_RESULT.REDEMPTION_SEQUENCE_FAILURE_INVALID_EMAIL;
		} else if (reward == null) {
			result = LOOTSIE_SEQUENCE_RESULT.REDEMPTION_SEQUENCE_FAILURE;
		} else if (user.totalLp < reward.lp) {
			result = LOOTSIE_SEQUENCE_RESULT.REDEMPTION_SEQUENCE_FAILURE_NOT_AFFORDABLE;
		} else {
			user.totalLp -= reward.lp;
			user.email = email;
			user.isGuest = false;
			callback.onRedeemSuccess(LOOTSIE_SEQUENCE_RESULT.REDEMPTION_SEQUENCE_SUCCESS,
					"{\"reward_id\": \"" + reward.id + "\", \"total_lp\": " + user.totalLp + "}");
			return;
		}
		callback.onRedeemFailed(result, "{\"result\": \"" + result + "\"}");
	}
}
