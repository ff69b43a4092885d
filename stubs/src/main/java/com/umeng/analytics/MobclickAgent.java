/*
 * Stand-in for the analytics SDK (a hosted service): every call the app makes is logged and sent
 * nowhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	static boolean debugMode;

	private static void log(String what) {
		Log.d("MobclickAgent", what);
	}

	/**
	 * Only stored here; unlike the SDK, the log lines below are written whether or not debug mode
	 * is on.
	 */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void openActivityDurationTrack(boolean track) {
		log("activity duration track " + track);
	}

	public static void updateOnlineConfig(Context context) {
		log("online config");
	}

	public static void onPageStart(String page) {
		log("page start " + page);
	}

	public static void onPageEnd(String page) {
		log("page end " + page);
	}

	public static void onResume(Context context) {
		log("resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		log("pause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event) {
		log("event " + event);
	}

	public static void onEvent(Context context, String event, String label) {
		log("event " + event + " " + label);
	}

	public static void onEvent(Context context, String event, Map<String, String> values) {
		log("event " + event + " " + values);
	}

	public static void onEventValue(Context context, String event, Map<String, String> values, int value) {
		log("event " + event + " " + values + " = " + value);
	}

	public static void onKillProcess(Context context) {
		log("kill process");
	}
}
