/*
 * Stand-in for the map SDK's route search (a hosted service); the app asks for walks only.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
