/*
 * Replacement of the region picker's data (not served): a district and its postal code.
 */
package com.region.address.model;

public class DistrictModel {

	private final String name;

	private final String code;

	public DistrictModel(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
