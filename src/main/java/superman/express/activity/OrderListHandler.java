/*
 * Receives the codes posted by the order-list refresh and load-more threads and updates
 * OrderListActivity2. Code 500 rebuilds the list from fields the refresh thread already filled,
 * and 550 appends the page carried in msg.obj. Error codes show a toast and stop the list's
 * refresh and load-more indicators.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import superman.express.beans.Order;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class OrderListHandler extends Handler {
	final OrderListActivity2 activity;
	
	OrderListHandler(OrderListActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 301:
			UpdateDialog dialog = new UpdateDialog(activity);
			dialog.showLoginElsewhere();
			break;
		case 500:
			activity.refreshList();
			break;
		case 550:
			@SuppressWarnings("unchecked")
			ArrayList<Order> loadMoreOrders = (ArrayList<Order>)msg.obj;
			activity.orderAdapter.appendOrders(loadMoreOrders);
			// page advances only after a page has arrived, so the next load-more requests the
			// following page and a failed load retries the same one.
			activity.page++;
			activity.listView.stopLoadMore();
			break;
		case 501:
			AppUtil.showShortToast(activity, "获取订单信息失败");
			if (activity.listView != null) {
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
			}
			
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			if (activity.listView != null) {
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
			}
			break;
		default:
			break;
		}
		
		// Runs after every branch, including 301 and unknown codes, so loadingDialog must be
		// non-null whenever a message arrives.
		activity.loadingDialog.cancel();
	}
}
