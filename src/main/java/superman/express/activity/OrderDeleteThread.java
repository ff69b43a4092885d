/*
 * Reads the order id at the given position, asks the server to remove it with the stored user's
 * uid and code, then sends the status with the position to the refresh handler.
 */
package superman.express.activity;

import superman.express.api.OrderApi;
import superman.express.preferences.UserStore;

/**
 * Removes a completed order from the user's list.
 */
class OrderDeleteThread implements Runnable {
	final OrderListActivity activity;
	private final int position;

	OrderDeleteThread(OrderListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		// The position is read here on the worker thread, so completedOrders must not change
		// between the tap and this read.
		int status = OrderApi.removeOrder(activity.completedOrders.get(position).getOid(), UserStore.getUser().getUid(),
				UserStore.getUser().getCaptcha());
		activity.refreshHandler.sendMessage(activity.refreshHandler.obtainMessage(status, position));
	}
}
