/*
 * Stand-in for the map SDK's walking route overlay (a hosted service): marks both ends of the walk
 * and centres the map between them.
 */
package com.baidu.mapapi.overlayutil;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Marks each end with a plain 16-pixel square and draws no path; zoomToSpan only recentres on the
 * midpoint and keeps the zoom.
 */
public class WalkingRouteOverlay extends OverlayManager {

	private WalkingRouteLine line;

	public WalkingRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(WalkingRouteLine line) {
		this.line = line;
	}

	@Override
	public void addToMap() {
		map.addOverlay(new MarkerOptions().position(line.getStarting()).title("start")
				.icon(BitmapDescriptorFactory.fromBitmap(dot(0xFF28AA5A))));
		map.addOverlay(new MarkerOptions().position(line.getTerminal()).title("end")
				.icon(BitmapDescriptorFactory.fromBitmap(dot(0xFFE03C3C))));
	}

	@Override
	public void zoomToSpan() {
		LatLng a = line.getStarting();
		LatLng b = line.getTerminal();
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2)));
	}

	private static Bitmap dot(int color) {
		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}
}
