// Stand-in for the Lootsie SDK's callback of a redemption.
package com.lootsie.sdk.callbacks;

import com.lootsie.sdk.utils.LootsieGlobals;

public interface IRedeemReward {
	void onRedeemFailed(LootsieGlobals.LOOTSIE_SEQUENCE_RESULT result, String json);

	void onRedeemSuccess(LootsieGlobals.LOOTSIE_SEQUENCE_RESULT result, String json);
}
