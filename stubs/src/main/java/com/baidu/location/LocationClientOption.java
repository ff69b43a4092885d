/*
 * Stand-in for the location SDK (a device): how often to report a fix.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	/**
	 * Kept but not applied here; the real SDK gives fixes in this coordinate system.
	 */
	String coorType;
	int scanSpan;
	boolean needAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
