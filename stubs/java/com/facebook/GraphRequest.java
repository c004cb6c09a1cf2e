// Stand-in for the Facebook SDK's graph request. The graph service is not reachable: requests are
// answered from a small graph that a run puts in with setGraph, users by id, each holding its
// fields and its edges, e.g. {"42": {"id": "42", "name": "Ann", "friends": {"data": [..]}}}.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	private static JSONObject graph = new JSONObject();
	private final AccessToken accessToken;
	private final String graphPath;
	private final Bundle parameters;
	private final Callback callback;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		// httpMethod is ignored in this stub, so every request is answered as a read.
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	public static void setGraph(JSONObject users) {
		graph = users;
	}

	/** Answers later on the main thread, as the response of a network call would arrive. */
	public void executeAsync() {
		// No network call in this stub; the Facebook SDK sends the request to the Graph API from a
		// background thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(answer());
			}
		});
	}

	/** "me" is the token's user; each further part of the path is an edge of the node before it. */
	private GraphResponse answer() {
		if (accessToken == null) {
			return new GraphResponse(null, new FacebookRequestError("An access token is required"));
		}
		Object node = graph;
		for (String part : graphPath.split("/")) {
			node = node instanceof JSONObject ? ((JSONObject) node).opt("me".equals(part) ? accessToken.getUserId() : part) : null;
		}
		if (!(node instanceof JSONObject)) {
			return new GraphResponse(null, new FacebookRequestError("Unknown path: " + graphPath));
		}
		JSONObject body = (JSONObject) node;
		String fields = parameters == null ? null : parameters.getString("fields");
		if (fields != null) {
			JSONObject asked = new JSONObject();
			try {
				for (String field : fields.split(",")) {
					// "picture.type(large)" asks for the field "picture".
					String name = field.split("[.(]")[0];
					asked.putOpt(name, body.opt(name));
				}
			} catch (JSONException e) {
				return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
			}
			body = asked;
		}
		return new GraphResponse(body, null);
	}
}
