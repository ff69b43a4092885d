package superman.express.activity;

import android.os.Message;

import java.util.Map;

import superman.express.api.OrderApi;

/**
 * Places the screen's order off the main thread; the answer goes to the send handler.
 */
class NewOrderThread extends Thread {
	final SendOrderActivity activity;

	NewOrderThread(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Integer> result = OrderApi.createOrder(activity.order, null);
		// The server status becomes msg.what, so createOrder must always return a status; unboxing
		// a missing one throws.
		Message msg = activity.sendHandler.obtainMessage(result.get("status"));
		// oid and lefttime are read only on status 0, so other answers need not carry them.
		if (msg.what == 0) {
			msg.arg1 = result.get("oid");
			msg.arg2 = result.get("lefttime");
		}
		activity.sendHandler.sendMessage(msg);
	}
}
