// Stand-in for the Facebook SDK's game request dialog: shows the request as the game request
// screen (ACTION_GAME_REQUEST), whose extras hold what it was given; an OK result carries the sent
// request's id as extra "request".
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
	public static final String ACTION_GAME_REQUEST = "com.facebook.share.GAME_REQUEST";
	public static final int REQUEST_CODE = 0xface + 2;
	private final Activity activity;

	public GameRequestDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
		callbackManager.register(REQUEST_CODE, new CallbackManager.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				// Any result but OK counts as a cancel here, unlike the SDK, which reports
				// failures through onError.
				if (resultCode == Activity.RESULT_OK) {
					callback.onSuccess(new Result(data.getStringExtra("request")));
				} else {
					callback.onCancel();
				}
			}
		});
	}

	public void show(GameRequestContent content) {
		activity.startActivityForResult(new Intent(ACTION_GAME_REQUEST).putExtra("message", content.message)
				.putExtra("title", content.title).putExtra("to", content.to)
				.putExtra("action_type", content.actionType.name()), REQUEST_CODE);
	}

	public static final class Result {
		private final String requestId;

		Result(String requestId) {
			this.requestId = requestId;
		}

		@Override
		public String toString() {
			return "{GameRequest id:" + requestId + "}";
		}
	}
}
