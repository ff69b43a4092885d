/*
 * Stand-in for the map SDK (a hosted service): a named place.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String name;

	public String city;

	public String district;

	public LatLng location;
}
