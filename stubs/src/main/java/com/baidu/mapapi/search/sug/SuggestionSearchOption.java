/*
 * Stand-in for the map SDK's suggestion search (a hosted service): what to look for, and where.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

	String keyword = "";

	String city;

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SuggestionSearchOption city(String city) {
		this.city = city;
		return this;
	}
}
