/*
 * Stand-in for the analytics SDK (a hosted service): every call the app makes is logged and sent
 * nowhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void openActivityDurationTrack(boolean track) {
		Log.d("MobclickAgent", "activity duration track " + track);
	}

	public static void updateOnlineConfig(Context context) {
		Log.d("MobclickAgent", "online config");
	}
}
