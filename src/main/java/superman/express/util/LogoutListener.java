/*
 * Positive button of UpdateDialog.showLoginElsewhere. It resets and clears the stored user, opens
 * LoginActivity with status 1102 and FLAG_ACTIVITY_CLEAR_TOP, then finishes the current activity.
 * An exception at any step instead shows a toast asking for a restart.
 */
package superman.express.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import superman.express.activity.LoginActivity;
import superman.express.preferences.UserStore;

class LogoutListener implements DialogInterface.OnClickListener {

	final UpdateDialog owner;

	LogoutListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			UserStore.getUser().reset();
			UserStore.clearUser();
			Intent intent = new Intent(owner.activity, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("status", 1102);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			owner.activity.startActivity(intent);
			owner.activity.finish();
		} catch (Exception e) {
			AppUtil.showLongToast(owner.activity, "请重新启动青鸟速运 ");
			e.printStackTrace();
		}
	}
}
