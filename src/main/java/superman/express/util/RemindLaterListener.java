/*
 * Neutral remind-later button of UpdateDialog.showUpdateDialog. It stores false under "dontNotice"
 * through UserApi.
 */
package superman.express.util;

import android.content.DialogInterface;

import superman.express.api.UserApi;

class RemindLaterListener  implements DialogInterface.OnClickListener  {
	
	final UpdateDialog owner;
	
	RemindLaterListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserApi.putBoolean(owner.activity, "dontNotice", false);
	}
}
