/*
 * Stand-in for the map SDK's geocoder (a hosted service): the place nearest a point.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	public static class AddressComponent {
		public String city;
		public String district;
	}

	private final LatLng location;
	private final PoiInfo poi;
	private final AddressComponent address = new AddressComponent();

	ReverseGeoCodeResult(LatLng location, PoiInfo poi) {
		this.location = location;
		this.poi = poi;
		address.city = poi.city;
		address.district = poi.district;
	}

	public LatLng getLocation() {
		return location;
	}

	/**
	 * Always one place here, the nearest; the SDK lists the places around the point.
	 */
	public List<PoiInfo> getPoiList() {
		return Collections.singletonList(poi);
	}

	public AddressComponent getAddressDetail() {
		return address;
	}
}
