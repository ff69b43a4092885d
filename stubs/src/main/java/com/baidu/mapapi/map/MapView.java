/*
 * Stand-in for the map SDK's map view (a hosted service): it draws a plain map with the markers,
 * the info window and the user's position, pans when dragged and reports taps on markers and on
 * the info window. Its children are the map's own controls: surface, logo, scale and zoom.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

/**
 * Draws a flat colour with no tiles; its children are bare placeholders, and the zoom control is
 * not wired to the map. A drag pans by its net offset only on release, and there is no pinch zoom.
 * Marker taps hit a fixed 48-by-52-pixel box at the pin, not the icon's bounds, and the info
 * window is tested first. onResume and onPause do nothing.
 */
public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX, downY, lastX, lastY;
	private boolean dragged;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		addView(new View(context));
		addView(new ImageView(context));
		addView(new View(context));
		ZoomControls zoom = new ZoomControls(context);
		addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		map.width = w;
		map.height = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(232, 236, 224));
		Projection projection = map.getProjection();
		for (Marker marker : map.markers) {
			if (marker.options.icon != null && marker.options.icon.bitmap != null) {
				Point p = projection.toScreenLocation(marker.getPosition());
				canvas.drawBitmap(marker.options.icon.bitmap, p.x - marker.options.icon.bitmap.getWidth() / 2f,
						p.y - marker.options.icon.bitmap.getHeight(), paint);
			}
		}
		if (map.myLocationEnabled && map.myLocation != null) {
			Point p = projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(map.myLocation.latitude, map.myLocation.longitude));
			paint.setColor(Color.rgb(40, 120, 220));
			canvas.drawCircle(p.x, p.y, 10, paint);
		}
		InfoWindow window = map.infoWindow;
		if (window != null && window.bitmap.bitmap != null) {
			Point p = infoWindowCorner(window);
			canvas.drawBitmap(window.bitmap.bitmap, p.x, p.y, paint);
		}
	}

	private Point infoWindowCorner(InfoWindow window) {
		Point p = map.getProjection().toScreenLocation(window.position);
		return new Point(p.x - window.bitmap.bitmap.getWidth() / 2, p.y + window.yOffset - window.bitmap.bitmap.getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > 10 || Math.abs(event.getY() - downY) > 10) {
				dragged = true;
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (dragged) {
				Projection projection = map.getProjection();
				map.moveTo(projection.fromScreenLocation(new Point(Math.round(map.width / 2f - (lastX - downX)),
						Math.round(map.height / 2f - (lastY - downY)))));
				invalidate();
			} else {
				tap(Math.round(event.getX()), Math.round(event.getY()));
			}
			return true;
		default:
			return true;
		}
	}

	private void tap(int x, int y) {
		InfoWindow window = map.infoWindow;
		if (window != null && window.listener != null && window.bitmap.bitmap != null) {
			Point c = infoWindowCorner(window);
			if (x >= c.x && x <= c.x + window.bitmap.bitmap.getWidth() && y >= c.y && y <= c.y + window.bitmap.bitmap.getHeight()) {
				window.listener.onInfoWindowClick();
				return;
			}
		}
		Projection projection = map.getProjection();
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			Marker marker = map.markers.get(i);
			Point p = projection.toScreenLocation(marker.getPosition());
			if (Math.abs(p.x - x) <= 24 && y <= p.y + 4 && y >= p.y - 48) {
				if (map.markerListener != null) {
					map.markerListener.onMarkerClick(marker);
				}
				return;
			}
		}
	}
}
