/*
 * Stand-in for the map SDK (a hosted service): a pin on the map.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

	final MarkerOptions options;

	Marker(MarkerOptions options) {
		this.options = options;
	}

	public Bundle getExtraInfo() {
		return options.extraInfo;
	}

	public LatLng getPosition() {
		return options.position;
	}
}
