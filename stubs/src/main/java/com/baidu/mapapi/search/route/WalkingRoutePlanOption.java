/*
 * Stand-in for the map SDK's route search (a hosted service): the two ends of a walk.
 */
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {

	PlanNode from;

	PlanNode to;

	public WalkingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public WalkingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}
}
