package superman.express.activity;

import android.os.Message;

import java.util.Map;

import superman.express.api.UserApi;
import superman.express.beans.Wallet;

/**
 * Loads the user's wallet off the main thread and hands the result to the wallet screen.
 */
class WalletLoadTask implements Runnable {
	final WalletActivity activity;

	WalletLoadTask(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> map = UserApi.fetchWallet();
		// Null unless the load succeeded; written before the message is sent so the handler reads
		// the new value.
		activity.walletInfo = (Wallet) map.get("wallet");
		Message message = Message.obtain();
		// fetchWallet puts isSuccess on every path, so this unboxing always has a value.
		message.what = (Integer) map.get("isSuccess");
		activity.walletHandler.sendMessage(message);
	}
}
