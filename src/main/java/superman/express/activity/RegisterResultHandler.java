/*
 * Handles both the send-code replies and the login replies on one handler, and closes the loading
 * dialog first for every message.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

/**
 * The register screen's answers: a code sent, or a login that either places the pending order
 * (status 1101) or goes to the map.
 */
class RegisterResultHandler extends Handler {
	final RegisterActivity activity;

	RegisterResultHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loading.cancel();
		switch (msg.what) {
		case 400:
			activity.captchaEdit.requestFocus();
			AppUtil.showShortToast(activity, "验证码已发送");
			break;
		case 401:
			AppUtil.showShortToast(activity, "验证码发送失败，请重新获取。");
			// Sending 0 to the countdown handler ends the countdown at once and enables the
			// get-code view again.
			activity.countdownHandler.sendEmptyMessage(0);
			break;
		case 300:
			// Writes the current user back to storage, then registers for push with the uid as
			// alias and the push service's registration id; if that id is empty, PushRegistration
			// shows a toast and sends nothing.
			UserStore.saveUser(UserStore.getUser());
			com.umeng.b.PushRegistration.register(UserStore.getUser().getUid(), JPushInterface.getRegistrationID(activity.getApplicationContext()),
					activity.getApplicationContext());
			// The activity's status chooses the next step: 1101 submits the order, and any other
			// value calls goToMain.
			if (activity.status == 1101) {
				activity.submitOrder();
			} else {
				activity.goToMain();
			}
			break;
		case 301:
			// Here 301 means a wrong code, while the order handlers treat 301 as a login on
			// another device.
			AppUtil.showShortToast(activity, "验证码输入错误");
			break;
		case 302:
			AppUtil.showShortToast(activity, "验证码已过期，请重新获取");
			break;
		case 303:
			AppUtil.showShortToast(activity, "登录失败");
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
		default:
			break;
		}
	}
}
