/*
 * Stand-in for the map SDK's map (a hosted service): it keeps the centre, zoom, markers, the info
 * window and the user's position that MapView draws, and tells its listener when the centre moves.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * animateMapStatus jumps at once, unlike the SDK, which animates. moveTo posts start, change and
 * finish together on the main thread, with nothing in between. An update's zoom counts only above
 * 0, and a change of zoom alone sends no status callbacks.
 */
public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final MapView view;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	final List<Marker> markers = new ArrayList<Marker>();
	LatLng target = new LatLng(39.9087, 116.3975);
	float zoom = 12;
	int width = 480;
	int height = 800;
	InfoWindow infoWindow;
	MyLocationData myLocation;
	boolean myLocationEnabled;
	MyLocationConfiguration myLocationConfiguration;
	OnMarkerClickListener markerListener;
	OnMapStatusChangeListener statusListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.zoom > 0) {
			zoom = update.zoom;
		}
		if (update.target != null) {
			moveTo(update.target);
		}
		view.invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	/** Moves the centre, telling the listener as a drag of the map would. */
	void moveTo(LatLng newTarget) {
		final MapStatus before = new MapStatus(target, zoom);
		target = newTarget;
		final MapStatus after = new MapStatus(target, zoom);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (statusListener != null) {
					statusListener.onMapStatusChangeStart(before);
					statusListener.onMapStatusChange(after);
					statusListener.onMapStatusChangeFinish(after);
				}
			}
		});
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocation = data;
		view.invalidate();
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		view.invalidate();
	}

	public void hideInfoWindow() {
		infoWindow = null;
		view.invalidate();
	}

	public void clear() {
		markers.clear();
		infoWindow = null;
		view.invalidate();
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}
}
