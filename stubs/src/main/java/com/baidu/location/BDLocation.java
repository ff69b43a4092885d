/*
 * Stand-in for the location SDK (a device): one fix.
 */
package com.baidu.location;

public class BDLocation {

	/** A GPS fix. */
	static final int TYPE_GPS = 61;

	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public int getLocType() {
		return TYPE_GPS;
	}

	/**
	 * Fixed here; the real SDK gives each fix's accuracy radius.
	 */
	public float getRadius() {
		return 10f;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}
}
