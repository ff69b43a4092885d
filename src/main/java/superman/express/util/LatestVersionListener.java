/*
 * OK button of the already-latest dialog in UpdateDialog.showUpdateDialog. It stores false under
 * "dontNotice" through UserApi, the same value the remind-later buttons store.
 */
package superman.express.util;

import android.content.DialogInterface;

import superman.express.api.UserApi;

class LatestVersionListener implements DialogInterface.OnClickListener {

	final UpdateDialog owner;
	
	LatestVersionListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserApi.putBoolean(owner.activity, "dontNotice", false);
	}
}
