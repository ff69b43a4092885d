package superman.express.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the seconds until another code may be asked for; at 0 the code can be asked again.
 */
class RegisterCountdownHandler extends Handler {
	final RegisterActivity activity;

	RegisterCountdownHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what carries the seconds left; 0 means the wait is over and re-enables the button.
		if (msg.what == 0) {
			activity.canSendCaptcha = true;
			activity.captchaView.setClickable(true);
			activity.captchaView.setEnabled(true);
			activity.captchaView.setText("获取验证码");
		} else {
			activity.captchaView.setText(String.valueOf(msg.what));
		}
	}
}
