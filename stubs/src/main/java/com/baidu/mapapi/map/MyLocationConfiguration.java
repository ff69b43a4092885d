/*
 * Stand-in for the map SDK (a hosted service): how the user's own position is drawn.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	final LocationMode mode;
	final boolean direction;
	final BitmapDescriptor icon;

	public MyLocationConfiguration(LocationMode mode, boolean direction, BitmapDescriptor icon) {
		this.mode = mode;
		this.direction = direction;
		this.icon = icon;
	}
}
