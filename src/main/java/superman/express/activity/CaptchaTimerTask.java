package superman.express.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the keyboard for the code field of the register screen.
 */
class CaptchaTimerTask extends TimerTask {
	final RegisterActivity activity;

	CaptchaTimerTask(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * This runs on the Timer's thread, not the main thread. Flags 0 asks for the keyboard on
	 * captchaEdit.
	 */
	@Override
	public void run() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.captchaEdit, 0);
	}
}
