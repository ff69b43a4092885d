/*
 * Stand-in for the push SDK (a hosted service): it keeps what the app sets, gives this install a
 * registration id and delivers no pushes.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

	static boolean debugMode;

	static boolean stopped = true;

	static String alias;

	static String registrationId = "";

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		stopped = false;
		if (registrationId.isEmpty()) {
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			registrationId = "reg-" + (id == null ? context.getPackageName().hashCode() : id);
		}
		Log.d("JPush", "push stand-in started");
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** An id of this install, empty until the push service has first started; kept once given. */
	public static String getRegistrationID(Context context) {
		return registrationId;
	}

	public static void setAliasAndTags(Context context, final String newAlias, final Set<String> tags,
			final TagAliasCallback callback) {
		alias = newAlias;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Always answers code 0, with no server round trip; the real SDK reports the
				// server's result.
				callback.gotResult(0, newAlias, tags);
			}
		});
	}
}
