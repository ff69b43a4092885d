/*
 * Background thread that fetches one page of the stored user's orders at activity.page and reports
 * back through activity.handler. Status 500 becomes message 550 carrying the order list. Codes 501
 * and network-problem are forwarded as empty messages, and any other status is sent as its own
 * code.
 */
package superman.express.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import superman.express.api.UserApi;
import superman.express.beans.Order;
import superman.express.preferences.UserStore;
import superman.express.util.StatusUtil;

class OrderListLoadMoreThread extends Thread {
	final OrderListActivity2 activity;

	OrderListLoadMoreThread(OrderListActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> orderMap = UserApi.getOrderListPage(UserStore.getUser()
				.getUid(), UserStore.getUser().getCaptcha(), activity.page);
		if ((Integer) orderMap.get("isSuccess") == 501) {
			activity.handler.sendEmptyMessage(501);
		} else if ((Integer) orderMap.get("isSuccess") == StatusUtil.NetworkProblem) {
			activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		} else if ((Integer) orderMap.get("isSuccess") == 500) {
			// Only the completed-order list is taken from a page reply.
			@SuppressWarnings("unchecked")
			ArrayList<Order> orders = (ArrayList<Order>) orderMap
					.get("completedOrder");
			Message loadMoreMessage = Message.obtain();
			loadMoreMessage.obj = orders;
			// Code 550 rather than 500 makes the handler append the page instead of rebuilding the
			// whole list.
			loadMoreMessage.what = 550;
			activity.handler.sendMessage(loadMoreMessage);
		} else {
			activity.handler.sendEmptyMessage((Integer) orderMap
					.get("isSuccess"));
		}
	}
}
