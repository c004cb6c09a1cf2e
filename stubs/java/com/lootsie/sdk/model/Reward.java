// Stand-in for the Lootsie SDK's reward: what it is and the points (LP) it costs.
package com.lootsie.sdk.model;

public class Reward {
	public final String id;
	public final String name;
	public final int lp;

	public Reward(String id, String name, int lp) {
		this.id = id;
		this.name = name;
		this.lp = lp;
	}

	/** The fields in one string split by "|", e.g. "r1|Gift card|50". */
	public String mergeString() {
		return id + "|" + name + "|" + lp;
	}
}
