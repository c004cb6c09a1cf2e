// Stand-in for the Facebook SDK's game request.
package com.facebook.share.model;

public final class GameRequestContent {
	/**
	 * Only TURN here; the SDK's ActionType also has SEND and ASKFOR.
	 */
	public enum ActionType {
		TURN
	}

	public final String message;
	public final String title;
	public final String to;
	public final ActionType actionType;

	private GameRequestContent(Builder builder) {
		message = builder.message;
		title = builder.title;
		to = builder.to;
		actionType = builder.actionType;
	}

	public static class Builder {
		private String message;
		private String title;
		private String to;
		private ActionType actionType;

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTo(String to) {
			this.to = to;
			return this;
		}

		public Builder setActionType(ActionType actionType) {
			this.actionType = actionType;
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
