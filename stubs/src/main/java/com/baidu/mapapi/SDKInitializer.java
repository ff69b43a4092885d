/*
 * Stand-in for the map SDK's start-up (a hosted service): nothing to check, so no error broadcast.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
