/*
 * Receives the wallet load result on the main thread, and closes the loading dialog for any code.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

/**
 * Shows the loaded wallet, or why it could not be loaded.
 */
class WalletHandler extends Handler {
	final WalletActivity activity;

	WalletHandler(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.loadingDialog.cancel();
		switch (message.what) {
		case 2300:
			// 2300 only signals success; the score is read from activity.walletInfo, so it must be
			// set before this message is sent.
			activity.balanceText.setText(String.valueOf(activity.walletInfo.getScore()));
			break;
		case 2301:
			AppUtil.showShortToast(activity, "获取钱包信息失败");
			break;
		case 301:
			new UpdateDialog(activity).showLoginElsewhere();
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
		default:
			// Unlisted codes close the dialog and show nothing.
			break;
		}
	}
}
