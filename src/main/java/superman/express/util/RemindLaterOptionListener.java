/*
 * Neutral remind-later button of UpdateDialog.showUpdateDialogWithSkip. It stores false under
 * "dontNotice", overwriting a true stored by NeverRemindListener.
 */
package superman.express.util;

import android.content.DialogInterface;

import superman.express.api.UserApi;

class RemindLaterOptionListener implements DialogInterface.OnClickListener {

	final UpdateDialog owner;
	
	RemindLaterOptionListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserApi.putBoolean(owner.activity, "dontNotice", false);
	}
}
