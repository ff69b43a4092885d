/*
 * Stand-in for the payment SDK (billing): its screen answers request 100 at once with the extra
 * "result". It answers unpaid ("user cancel"); only a test's own call to answerForTests may make it
 * answer "pay_successed" or "pay_failed". A payment it answers as made is reported to the pay URL
 * with the order's charge JSON, as the payment service would.
 */
package com.pingplusplus.libone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PayActivity extends Activity {

	/**
	 * Read nowhere here: no channel choice is shown, unlike the SDK's screen, and report sets no
	 * timeouts.
	 */
	public static boolean SHOW_CHANNEL_WECHAT;
	public static boolean SHOW_CHANNEL_UPMP;
	public static boolean SHOW_CHANNEL_BFB;
	public static boolean SHOW_CHANNEL_ALIPAY;
	public static int CONNECT_TIMEOUT;
	public static int READ_TIMEOUT;

	private static String answer = "user cancel";

	/** For tests only: the answer the next payments get. */
	public static void answerForTests(String result) {
		answer = result;
	}

	private static void report(String url, String charge) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(charge.getBytes("UTF-8"));
			out.close();
			conn.getResponseCode();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void CallPayActivity(Activity activity, String order, String payUrl) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("order", order);
		intent.putExtra("url", payUrl);
		activity.startActivityForResult(intent, 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ("pay_successed".equals(answer)) {
			final Intent request = getIntent();
			Thread reporter = new Thread(new Runnable() {
				@Override
				public void run() {
					report(request.getStringExtra("url"), request.getStringExtra("order"));
				}
			});
			reporter.start();
			try {
				reporter.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		Intent data = new Intent();
		data.putExtra("result", answer);
		setResult(RESULT_OK, data);
		finish();
	}
}
