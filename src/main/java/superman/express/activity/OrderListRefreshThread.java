/*
 * Background thread that reloads the stored user's order list from the start. On status 500 it
 * writes the completed and not-completed lists into the activity's orders and newOrders fields.
 * Only then does it post 500, so that refreshList in the handler reads the new data. Other
 * statuses are passed on unchanged as message codes.
 */
package superman.express.activity;

import java.util.ArrayList;
import java.util.Map;

import superman.express.api.UserApi;
import superman.express.beans.Order;
import superman.express.preferences.UserStore;
import superman.express.util.StatusUtil;

class OrderListRefreshThread extends Thread {
	final OrderListActivity2 activity;
	
	OrderListRefreshThread(OrderListActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		Map<String, Object> map = UserApi.getOrderList(UserStore.getUser().getUid(), UserStore.getUser().getCaptcha());
		if ((Integer)map.get("isSuccess") == 501){
			activity.handler.sendEmptyMessage(501);
		}else if ((Integer)map.get("isSuccess") == StatusUtil.NetworkProblem){
			activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}else if ((Integer)map.get("isSuccess") == 500) {
			activity.orders = (ArrayList<Order>)map.get("completedOrder");
			activity.newOrders = (ArrayList<Order>)map.get("notCompletedOrder");
			activity.handler.sendEmptyMessage(500);
		}else {
			activity.handler.sendEmptyMessage((Integer)map.get("isSuccess"));
		}
	}
}
