// Stand-in for the Lootsie SDK's callback of a reached achievement.
package com.lootsie.sdk.callbacks;

public interface IAchievementReached {
	void onLootsieSuccess();

	void onLootsieFailed(String mesg);

	void onNotificationData(String json);
}
