/*
 * Stand-in for the map SDK (a hosted service): screen pixels to degrees and back, around the map's
 * centre (256 pixels cover the world at zoom 0).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, map.zoom) / 360;
	}

	public Point toScreenLocation(LatLng point) {
		double scale = pixelsPerDegree();
		// Linear in latitude, unlike the SDK's Mercator map.
		return new Point((int) Math.round(map.width / 2.0 + (point.longitude - map.target.longitude) * scale),
				(int) Math.round(map.height / 2.0 - (point.latitude - map.target.latitude) * scale));
	}

	public LatLng fromScreenLocation(Point point) {
		double scale = pixelsPerDegree();
		return new LatLng(map.target.latitude - (point.y - map.height / 2.0) / scale,
				map.target.longitude + (point.x - map.width / 2.0) / scale);
	}
}
