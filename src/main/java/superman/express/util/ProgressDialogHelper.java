/*
 * Wraps one ProgressDialog per instance that starts non-cancelable and is shown with a message,
 * plus cancel and isShowing passthroughs.
 */
package superman.express.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogHelper {
	Activity activity;
	ProgressDialog dialog;

	public ProgressDialogHelper(Activity activity) {
		this.activity = activity;
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
		}
		dialog.setProgress(0);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void cancel() {
		dialog.cancel();
	}

	public void show(String message) {
		dialog.setMessage(message.toString());
		dialog.show();
		// -2 is WRAP_CONTENT, so after show() the window shrinks to the message in both
		// directions.
		dialog.getWindow().setLayout(-2, -2);
	}

	public void showCancelable(String message, boolean addCallback) {
		// This flag stays set on the dialog, so a later show() keeps whatever this call chose.
		dialog.setCancelable(addCallback);
		dialog.setMessage(message.toString());
		dialog.show();
		dialog.getWindow().setLayout(-2, -2);
	}

	public boolean isShowing() {
		if (dialog.isShowing()) {
			return true;
		} else {
			return false;
		}
	}

}
