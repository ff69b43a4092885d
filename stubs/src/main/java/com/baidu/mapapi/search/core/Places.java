/*
 * The small place list the map SDK stand-ins answer from (geocoding and suggestions): name, city,
 * district, latitude, longitude.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * nearest scans every entry and keeps the first with the least distance. search matches names
 * containing keyword and cities by prefix, and a null city matches all.
 */
public class Places {

	private static final String[][] PLACES = {
			{ "天安门", "北京市", "东城区", "39.9087", "116.3975" },
			{ "王府井大街", "北京市", "东城区", "39.9150", "116.4110" },
			{ "北京站", "北京市", "东城区", "39.9029", "116.4270" },
			{ "国贸大厦", "北京市", "朝阳区", "39.9090", "116.4590" },
			{ "三里屯", "北京市", "朝阳区", "39.9330", "116.4540" },
			{ "望京SOHO", "北京市", "朝阳区", "39.9960", "116.4810" },
			{ "中关村大街", "北京市", "海淀区", "39.9830", "116.3160" },
			{ "北京大学", "北京市", "海淀区", "39.9990", "116.3100" },
			{ "西单大悦城", "北京市", "西城区", "39.9110", "116.3730" },
			{ "北京西站", "北京市", "丰台区", "39.8950", "116.3220" },
			{ "人民广场", "上海市", "黄浦区", "31.2304", "121.4737" },
			{ "陆家嘴", "上海市", "浦东新区", "31.2397", "121.4998" } };

	public static PoiInfo nearest(LatLng point) {
		PoiInfo best = null;
		double bestDistance = Double.MAX_VALUE;
		for (String[] p : PLACES) {
			PoiInfo poi = poi(p);
			double d = DistanceUtil.getDistance(point, poi.location);
			if (d < bestDistance) {
				bestDistance = d;
				best = poi;
			}
		}
		return best;
	}

	public static List<PoiInfo> search(String keyword, String city) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] p : PLACES) {
			if (p[0].contains(keyword) && (city == null || p[1].startsWith(city))) {
				found.add(poi(p));
			}
		}
		return found;
	}

	private static PoiInfo poi(String[] p) {
		PoiInfo poi = new PoiInfo();
		poi.name = p[0];
		poi.city = p[1];
		poi.district = p[2];
		poi.location = new LatLng(Double.parseDouble(p[3]), Double.parseDouble(p[4]));
		return poi;
	}
}
