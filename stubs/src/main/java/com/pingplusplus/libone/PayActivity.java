/*
 * Stand-in for the payment SDK (billing): its screen answers request 100 at once with the extra
 * "result". It answers unpaid ("user cancel"); only a test's own call to answerForTests may make it
 * answer "pay_successed" or "pay_failed".
 */
package com.pingplusplus.libone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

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

	public static void CallPayActivity(Activity activity, String order, String payUrl) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("order", order);
		intent.putExtra("url", payUrl);
		activity.startActivityForResult(intent, 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("result", answer);
		setResult(RESULT_OK, data);
		finish();
	}
}
