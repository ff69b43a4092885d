/*
 * Dispatches registration work by message code. Code 1001 sets the alias in msg.obj through JPush
 * and reports to aliasCallback, 1003 starts RegisterRegIdRunnable on a new thread, and other codes
 * are only logged.
 */
package com.umeng.b;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

class RegistrationHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		// JPush 调用Api(SDK)设置alias
		case 1001:
			Log.d("JPush", "Set alias in handler.");
			JPushInterface.setAliasAndTags(PushRegistration.context,
					(String) msg.obj, null, PushRegistration.aliasCallback);
			break;

		// 注册regid
		case 1003:
			Log.d("JPush", "Set regid in handler.");
			new Thread(new RegisterRegIdRunnable(this)).start();
			break;
		default:
			Log.i("JPush", "Unhandled msg - " + msg.what);
		}
	}
}
