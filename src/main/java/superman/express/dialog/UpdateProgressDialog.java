package superman.express.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows how much of the new version has been downloaded, from 0 to 100.
 */
public class UpdateProgressDialog extends ProgressDialog {

	public UpdateProgressDialog(Activity activity) {
		super(activity);
		setProgressStyle(STYLE_HORIZONTAL);
		setMax(100);
		// Cannot be cancelled by the user; it stays until code dismisses it.
		setCancelable(false);
		setMessage("正在下载新版本...");
	}
}
