/*
 * Stand-in for the map SDK's overlay helpers (a hosted service): a group of markers on a map.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	final BaiduMap map;

	OverlayManager(BaiduMap map) {
		this.map = map;
	}

	public abstract void addToMap();

	public abstract void zoomToSpan();

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
