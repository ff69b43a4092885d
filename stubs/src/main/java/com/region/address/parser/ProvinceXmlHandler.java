/*
 * Replacement of the region picker's parser (not served): reads
 * <province name><city name><district name zipcode/></city></province> into the model.
 */
package com.region.address.parser;

import com.region.address.model.CityModel;
import com.region.address.model.DistrictModel;
import com.region.address.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceXmlHandler extends DefaultHandler {

	private final List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	private ProvinceModel province;
	private CityModel city;

	public List<ProvinceModel> getDataList() {
		return provinces;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String name = attributes.getValue("name");
		if ("province".equals(qName)) {
			province = new ProvinceModel(name);
			provinces.add(province);
		} else if ("city".equals(qName)) {
			city = new CityModel(name);
			province.getCityList().add(city);
		} else if ("district".equals(qName)) {
			city.getDistrictList().add(new DistrictModel(name, attributes.getValue("zipcode")));
		}
	}
}
