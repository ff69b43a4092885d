/*
 * Positive button of UpdateDialog.showMessage: dismisses the owner's shared alert dialog and, if
 * built with finish true, also finishes the owner's activity.
 */
package superman.express.util;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final UpdateDialog owner;
	private final boolean finish;

	DismissDialogListener(UpdateDialog owner, boolean finish) {
		this.owner = owner;
		this.finish = finish;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.alertDialog.dismiss();
		if (finish) {
			owner.activity.finish();
		}
	}
}
