/*
 * Replacement of the region picker's data (not served): a city and its districts.
 */
package com.region.address.model;

import java.util.ArrayList;
import java.util.List;

public class CityModel {

	private final String name;

	private final List<DistrictModel> districtList = new ArrayList<DistrictModel>();

	public CityModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}
}
