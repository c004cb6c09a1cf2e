// Stand-in for the Lootsie SDK's callback of its start.
package com.lootsie.sdk.callbacks;

public interface IInitializationCallback {
	void onInitSuccess();

	void onInitFailure();
}
