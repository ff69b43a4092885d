/*
 * Stand-in for the map SDK's suggestion search (a hosted service).
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

	void onGetSuggestionResult(SuggestionResult result);
}
