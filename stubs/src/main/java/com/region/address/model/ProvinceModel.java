/*
 * Replacement of the region picker's data (not served): a province and its cities.
 */
package com.region.address.model;

import java.util.ArrayList;
import java.util.List;

public class ProvinceModel {

	private final String name;

	private final List<CityModel> cityList = new ArrayList<CityModel>();

	public ProvinceModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}
}
