package com.umeng.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers of the push registration: is there a network, and show a result to the user.
 */
class PushUtil {

	static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager or no active network both count as not connected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Shows the message from a thread of its own, which ToastRunnable gives a Looper. */
	static void showToast(String message, Context context) {
		// A null context shows nothing.
		if (context != null) {
			Thread thread = new Thread(new ToastRunnable(context, message));
			// Daemon, so the looping toast thread never keeps the process alive.
			thread.setDaemon(true);
			thread.start();
		}
	}
}
