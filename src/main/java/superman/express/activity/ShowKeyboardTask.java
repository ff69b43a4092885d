/*
 * TimerTask that asks the input method manager to show the soft keyboard for the login screen's
 * code field.
 */
package superman.express.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final LoginActivity activity;
	
	ShowKeyboardTask(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.authCodeEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 passes none of the optional show flags.
		inputManager.showSoftInput(activity.authCodeEdit, 0);
	}
}
