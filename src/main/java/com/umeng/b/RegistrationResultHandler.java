/*
 * Turns registration result codes into short toasts on PushRegistration.context. Code 1300 reports
 * success, 301 and 1301 report a failed regid setting, and 100001 shows the no-network string
 * resource; other codes are ignored.
 */
package com.umeng.b;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import superman.express.activity.R;

class RegistrationResultHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Cases 301, 1300 and 1301 cast msg.obj to String, so senders must put a String or null
		// there, and null shows as "null".
		case 301:
			Toast.makeText(PushRegistration.context,
					((String) msg.obj) + "登录失败 regid 设置失败 ",
					Toast.LENGTH_SHORT).show();
			break;
		case 1300:
			// 注册成功
			Toast.makeText(PushRegistration.context,
					((String) msg.obj) + " regid 注册成功", Toast.LENGTH_SHORT)
					.show();
			break;
		case 1301:
			Toast.makeText(PushRegistration.context,
					((String) msg.obj) + " regid 设置失败", Toast.LENGTH_SHORT)
					.show();
			break;
		case 100001:
			Toast.makeText(PushRegistration.context,
					PushRegistration.context.getString(R.string.alert_no_network)
							.toString(), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
