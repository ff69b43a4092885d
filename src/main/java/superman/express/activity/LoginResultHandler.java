/*
 * Handles the results of login-screen network work, keyed by msg.what. Codes 400 and 401 are the
 * captcha send results, 300 to 303 are login results, and StatusUtil.NetworkProblem means no
 * network. Each case shows a toast or moves on.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import superman.express.R;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class LoginResultHandler extends Handler {
	final LoginActivity activity;
	LoginResultHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is closed first for every message, so an unknown code closes it and
		// does nothing else.
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 400:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "captchaClick");
			activity.authCodeEdit.requestFocus();
			AppUtil.showShortToast(activity, "验证码已发送");
			activity.startCountdown();
			break;
		case 401:
			AppUtil.showShortToast(activity, "验证码发送失败，请重新获取。");
			// A 0 message is the same one a finished countdown sends, so the get-code button is
			// reset at once.
			activity.countdownHandler.sendEmptyMessage(0);
			break;
		case 300:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "loginClickContinue", activity.phoneEdit.getText().toString());
			// On success the current user is saved, registered for push with its uid and the JPush
			// registration id, and then the main screen opens.
			UserStore.saveUser(UserStore.getUser());
			com.umeng.b.PushRegistration.register(UserStore.getUser().getUid(), JPushInterface.getRegistrationID(activity.getApplicationContext()), activity.getApplicationContext());
			activity.goToMain();
			break;
		case 301:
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
		}
	}
}
