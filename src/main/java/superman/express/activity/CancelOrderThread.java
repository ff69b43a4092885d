/*
 * Runs the delete call off the main thread and passes its raw status to the status handler as the
 * message's what, where 800, 801, 804 and 809 are told apart.
 */
package superman.express.activity;

import superman.express.api.OrderApi;
import superman.express.preferences.UserStore;

/**
 * Cancels the waiting order at the user's request (reason 4400).
 */
class CancelOrderThread extends Thread {
	final SendOrderActivity activity;

	CancelOrderThread(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.statusHandler.sendEmptyMessage(OrderApi.deleteOrder(activity.order.getOid(), 4400, UserStore.getUser().getUid(),
				UserStore.getUser().getCaptcha()));
	}
}
