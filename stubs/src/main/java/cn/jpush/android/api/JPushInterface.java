/*
 * Stand-in for the push SDK (a hosted service): it keeps what the app sets and delivers no pushes.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	static boolean debugMode;

	static boolean stopped = true;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		stopped = false;
		Log.d("JPush", "push stand-in started");
	}
}
