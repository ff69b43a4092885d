/*
 * Stand-in for the map SDK's route search (a hosted service): the walks found.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class WalkingRouteResult extends SearchResult {

	private final List<WalkingRouteLine> lines;

	WalkingRouteResult(WalkingRouteLine line) {
		lines = Collections.singletonList(line);
	}

	public List<WalkingRouteLine> getRouteLines() {
		return lines;
	}
}
