/*
 * Stand-in for the scanner's idle timer (part of the camera device): it closes the activity after
 * five minutes without a scan.
 */
package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {

	private static final long TIMEOUT = 5 * 60 * 1000;

	private final Handler main = new Handler(Looper.getMainLooper());

	private final Runnable finish;

	public InactivityTimer(final Activity activity) {
		finish = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	public void onActivity() {
		main.removeCallbacks(finish);
		main.postDelayed(finish, TIMEOUT);
	}

	public void shutdown() {
		main.removeCallbacks(finish);
	}
}
