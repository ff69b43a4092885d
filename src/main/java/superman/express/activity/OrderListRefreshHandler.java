/*
 * Applies the results of the list load, detail fetch and delete tasks on the screen's thread, and
 * works on the activity's completedOrders and pendingOrders lists, which those tasks also read.
 * The loading dialog is closed for any reply, whatever its code.
 */
package superman.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import superman.express.beans.Order;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.ActionAttr;
import superman.express.util.StatusUtil;

/**
 * The earlier order list's answers: the lists loaded (500), an order fetched for its detail
 * (510), an order removed (4900), or why not.
 */
class OrderListRefreshHandler extends Handler {
	final OrderListActivity activity;

	OrderListRefreshHandler(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.loading.cancel();
		switch (msg.what) {
		case 500:
			// Index 0 is the completed list and index 1 the pending one, as the load thread built
			// them; they replace the old lists rather than merging into them.
			Object[] lists = (Object[]) msg.obj;
			activity.completedOrders = (ArrayList<Order>) lists[0];
			activity.pendingOrders = (ArrayList<Order>) lists[1];
			activity.fillCompleted();
			activity.fillPending();
			// Each empty placeholder is shown only while its own list has no orders.
			activity.emptyCompletedLayout.setVisibility(activity.completedOrders.isEmpty() ? View.VISIBLE : View.GONE);
			activity.emptyPendingLayout.setVisibility(activity.pendingOrders.isEmpty() ? View.VISIBLE : View.GONE);
			break;
		case 510:
			Intent intent = new Intent(ActionAttr.JUMPORDER_ACTION);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order", (Order) msg.obj);
			bundle.putInt("backStatus", 2);
			intent.putExtras(bundle);
			// The fetched order is sent to the detail screen with backStatus 2 and started for a
			// result under request code 232323.
			activity.startActivityForResult(intent, 232323);
			break;
		case 4900:
			// The Integer is unboxed to int first, so remove picks the remove(int) overload and
			// removes by index. A boxed argument would pick remove(Object) instead, which finds
			// nothing in a list of Order.
			int position = (Integer) msg.obj;
			activity.completedOrders.remove(position);
			activity.fillCompleted();
			break;
		case 301:
			new UpdateDialog(activity).showLoginElsewhere();
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
		default:
			AppUtil.showShortToast(activity, "获取订单失败");
			break;
		}
	}
}
