/*
 * Fetches both order lists off the main thread and forwards the isSuccess code as the message's
 * what.
 */
package superman.express.activity;

import android.os.Message;

import java.util.Map;

import superman.express.api.UserApi;
import superman.express.preferences.UserStore;

/**
 * Loads the user's pending and completed orders; the refresh handler fills the two tabs.
 */
class OrderListLoadThread extends Thread {
	final OrderListActivity activity;

	OrderListLoadThread(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		Map<String, Object> result = UserApi.getOrderList(UserStore.getUser().getUid(), UserStore.getUser().getCaptcha());
		Message msg = activity.refreshHandler.obtainMessage((Integer) result.get("isSuccess"));
		if (msg.what == 500) {
			// Only on 500 do the two lists go in obj, completed first and then pending; the
			// refresh handler unpacks them in that order.
			msg.obj = new Object[] { result.get("completedOrder"), result.get("notCompletedOrder") };
		}
		activity.refreshHandler.sendMessage(msg);
	}
}
