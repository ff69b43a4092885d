/*
 * Stand-in for the map SDK's start-up (a hosted service): it keeps the application context for the
 * other stand-ins; there is no key to check, so no error broadcast is sent.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static Context context;

	public static void initialize(Context context) {
		SDKInitializer.context = context.getApplicationContext();
	}
}
