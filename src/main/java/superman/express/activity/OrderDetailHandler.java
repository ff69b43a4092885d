/*
 * Applies the results of order-detail network calls to OrderDetailActivity2. Code 510 carries an
 * Order in msg.obj and redraws the screen only when that order differs from the one shown. It also
 * sets result 20000 with the order and the activity's list position so the caller gets the latest
 * data. The cancel codes 800 and 804 toast and finish, 801 and 809 toast and stay, and 301 shows
 * the logged-in-elsewhere dialog. Most branches call dismissLoading, but 519 finishes without it.
 */
package superman.express.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import superman.express.api.OrderApi;
import superman.express.beans.Order;
import superman.express.beans.OrderType;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class OrderDetailHandler extends Handler {
	final OrderDetailActivity2 activity;
	
	OrderDetailHandler(OrderDetailActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 301:
			UpdateDialog dialog = new UpdateDialog(activity);
			dialog.showLoginElsewhere();
			activity.dismissLoading();
			break;
		case 510:
			Order tempOrder = (Order)msg.obj;
			OrderType orderType = OrderApi.getOrderType(tempOrder);
			// 只有订单发生变化时才重新显示
			if (activity.order == null || !activity.order.equals(tempOrder)) {
				activity.showOrderFragment(tempOrder, orderType);
				activity.order = tempOrder;
			}
			activity.dismissLoading();
			Intent intent = new Intent();
			intent.putExtra("order", tempOrder);
			intent.putExtra("position", activity.position);
			// Set on every 510, changed or not, so the returned intent always carries the newest
			// order and its position.
			activity.setResult(20000, intent);
			break;
		case 519:
			AppUtil.showShortToast(activity, "获取订单信息失败");
			activity.finish();
			break;
		case 800:
			AppUtil.showShortToast(activity, "取消订单成功");
			activity.finish();
			activity.dismissLoading();
			break;
			
		case 801:
			AppUtil.showShortToast(activity, "取消订单失败");
			activity.dismissLoading();
			break;
			
		case 804:
			AppUtil.showShortToast(activity, "取消订单成功");
			activity.finish();
			activity.dismissLoading();
			break;
			
		case 809:
			AppUtil.showShortToast(activity, "取消订单失败");
			activity.dismissLoading();
			break;
			
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			activity.dismissLoading();
			break;
		default:
			break;
		}
	}
}
