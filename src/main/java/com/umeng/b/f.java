package com.umeng.b;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

class f extends Handler {

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		// JPush 调用Api(SDK)设置alias
		case 1001:
			Log.d("JPush", "Set alias in handler.");
			JPushInterface.setAliasAndTags(c_2.d,
					(String) msg.obj, null, c_2.a);
			break;

		// 注册regid
		case 1003:
			Log.d("JPush", "Set regid in handler.");
			// Registration runs on a new thread, keeping the network call off this handler's
			// looper.
			new Thread(new g(this)).start();
			break;
		default:
			Log.i("JPush", "Unhandled msg - " + msg.what);
		}
	}
}
