/*
 * Negative "再不提示" button of UpdateDialog.showUpdateDialogWithSkip. It is the only listener here
 * that stores true under "dontNotice" through UserApi.
 */
package superman.express.util;

import android.content.DialogInterface;

import superman.express.api.UserApi;

class NeverRemindListener implements DialogInterface.OnClickListener {

	final UpdateDialog owner;
	
	NeverRemindListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserApi.putBoolean(owner.activity, "dontNotice", true);
	}
}
