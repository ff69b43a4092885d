/*
 * OK button of the already-latest dialog in UpdateDialog.showUpdateDialogWithSkip. It stores false
 * under "dontNotice", overwriting a true stored by NeverRemindListener.
 */
package superman.express.util;

import android.content.DialogInterface;

import superman.express.api.UserApi;

class LatestVersionOptionListener implements DialogInterface.OnClickListener {

	final UpdateDialog owner;
	
	LatestVersionOptionListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserApi.putBoolean(owner.activity, "dontNotice", false);
	}
}
