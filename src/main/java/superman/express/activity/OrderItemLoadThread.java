/*
 * Calls the track API off the main thread, keeps the track list only when the status is 702, then
 * sends the status and the server's message to the handler.
 */
package superman.express.activity;

import java.util.List;
import java.util.Map;

import superman.express.api.OrderApi;
import superman.express.beans.TrackInfo;
import superman.express.preferences.UserStore;

/**
 * Loads the order's tracking messages; the handler shows them (702) or says why not.
 */
class OrderItemLoadThread extends Thread {
	final OrderItemDetailActivity activity;

	OrderItemLoadThread(OrderItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		Map<String, Object> map = OrderApi.trackOrder(activity.order.getOid(), UserStore.getUser().getUid(),
				UserStore.getUser().getCaptcha());
		// The unboxing cast throws if isSuccess is missing, so the answer map must always carry
		// it.
		int status = (Integer) map.get("isSuccess");
		if (status == 702) {
			// The list is written before the message is sent, so it is already in place when the
			// handler gets 702.
			activity.orderMessages = (List<TrackInfo>) map.get("trackInfo");
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(status, map.get("message")));
	}
}
