// Stand-in for the Lootsie SDK's entry point. The rewards service is not reachable: it starts the
// stand-in engine and shows the engine's rewards.
package com.lootsie.sdk.lootsiehybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.lootsie.sdk.callbacks.IAchievementReached;
import com.lootsie.sdk.callbacks.IInitializationCallback;
import com.lootsie.sdk.model.Reward;

import java.util.ArrayList;

public class Lootsie {
	private static Activity activityContext;

	public static void setActivityContext(Activity activity) {
		activityContext = activity;
	}

	/** Starts the engine later on the main thread; it can't start before an activity context is set. */
	public static void init(final IInitializationCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (activityContext == null) {
					callback.onInitFailure();
					return;
				}
				LootsieEngine.getInstance().start();
				callback.onInitSuccess();
			}
		});
	}

	/** The rewards in the catalogue's order; null until the engine runs. */
	public static ArrayList<Reward> getUserRewards() {
		return LootsieEngine.isRunning() ? new ArrayList<Reward>(LootsieEngine.getInstance().rewards) : null;
	}

	public static void AchievementReached(Activity activity, String achievementId, String position,
			IAchievementReached callback) {
		LootsieEngine.getInstance().reachAchievement(achievementId, callback);
	}

	/** The rewards page: a dialog over the activity, a line per reward with its cost. */
	public static void showRewardsPage(Activity activity) {
		ArrayList<Reward> rewards = LootsieEngine.getInstance().rewards;
		String[] lines = new String[rewards.size()];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = rewards.get(i).name + " - " + rewards.get(i).lp + " LP";
		}
		new AlertDialog.Builder(activity).setTitle("Rewards").setItems(lines, null).show();
	}
}
