/*
 * Stand-in for the map SDK's route search (a hosted service): a walk, its length in metres and
 * its duration in seconds.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class WalkingRouteLine {

	private final LatLng starting;

	private final LatLng terminal;

	WalkingRouteLine(LatLng starting, LatLng terminal) {
		this.starting = starting;
		this.terminal = terminal;
	}

	public LatLng getStarting() {
		return starting;
	}

	public LatLng getTerminal() {
		return terminal;
	}

	public int getDistance() {
		return (int) Math.round(DistanceUtil.getDistance(starting, terminal));
	}

	public int getDuration() {
		return (int) Math.round(getDistance() / 1.2);
	}
}
