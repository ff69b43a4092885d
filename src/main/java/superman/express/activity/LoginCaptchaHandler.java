/*
 * Receives countdown ticks for the login screen, with msg.what holding the seconds left.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

class LoginCaptchaHandler extends Handler {

	final LoginActivity activity;
	
	LoginCaptchaHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 0 marks the end of the countdown: the button reads "获取" again and isCounting is cleared.
		// Any other value disables the button and shows the number.
		if (msg.what == 0) {
			activity.authCodeButton.setEnabled(true);
			activity.authCodeButton.setText("获取");
			activity.isCounting = false;
		} else {
			activity.isCounting = true;
			activity.authCodeButton.setEnabled(false);
			activity.authCodeButton.setText("" + msg.what);
		}
	}

}
