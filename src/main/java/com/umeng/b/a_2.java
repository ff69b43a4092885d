package com.umeng.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers of the push registration: is there a network, and show a result to the user.
 */
class a_2 {

	static boolean a(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Shows the message from a thread of its own, which b_2 gives a Looper. */
	static void a(String message, Context context) {
		if (context != null) {
			Thread thread = new Thread(new b_2(context, message));
			thread.setDaemon(true);
			thread.start();
		}
	}
}
