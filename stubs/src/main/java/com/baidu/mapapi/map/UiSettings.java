/*
 * Stand-in for the map SDK (a hosted service): the map's controls.
 */
package com.baidu.mapapi.map;

public class UiSettings {

	boolean compassEnabled = true;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}
}
