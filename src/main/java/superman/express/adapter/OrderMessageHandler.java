/*
 * Applies reply codes to OrderAdapter's three lists, then redraws. Code 510 carries a refreshed
 * Order in obj and its position in arg1. Code 4900 carries a deleted row's position as an Integer
 * in obj. The other codes only show feedback.
 */
package superman.express.adapter;

import android.os.Handler;
import android.os.Message;

import superman.express.activity.R;
import superman.express.beans.Order;
import superman.express.beans.OrderType;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class OrderMessageHandler extends Handler {
	final OrderAdapter owner;
	

OrderMessageHandler(OrderAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 510:
			{
				Order result = (Order) msg.obj;
				int requestPosition = msg.arg1;
				// a finished order moves from the unfinished section to the top of the finished section
				if (result.getStatus() > 1 && owner.unfinishedOrders != null && requestPosition > 0 && requestPosition < owner.unfinishedOrders.size()) {
					owner.orders.remove(requestPosition);
					owner.unfinishedOrders.remove(requestPosition);
					// Only the header remains, so it is dropped as well.
					if (owner.unfinishedOrders.size() == 1) {
						owner.orders.remove(0);
						owner.unfinishedOrders.remove(0);
					}
					if (owner.finishedOrders.size() == 0) {
						Order order = new Order();
						order.setType(OrderType.OTHERS);
						order.setDetails("已完成订单");
						owner.finishedOrders.add(order);
						owner.orders.add(order);
						owner.finishedOrders.add(result);
						owner.orders.add(result);
					} else {
						owner.finishedOrders.add(1, result);
						owner.orders.add(owner.unfinishedOrders.size() + 1, result);
					}
				} else {
					// Any other refresh replaces the row in orders only, at the same index.
					owner.orders.remove(requestPosition);
					owner.orders.add(requestPosition, result);
				}
				owner.notifyDataSetChanged();
			}
			break;
		case 519:
				AppUtil.showShortToast(owner.activity, "刷新订单失败");
			break;
		case 301:
			new UpdateDialog(owner.activity).showLoginElsewhere();
			break;
		case 4900:
			int requestPosition = (Integer) msg.obj;
			try {				
				owner.orders.remove(requestPosition);
				// Turns the orders index into a finishedOrders index. An out-of-range index lands
				// in the catch and shows a failure toast.
				owner.finishedOrders.remove(requestPosition - owner.unfinishedOrders.size());
				if (owner.finishedOrders != null && owner.finishedOrders.size() == 1) {
					owner.orders.remove(owner.unfinishedOrders.size());
					owner.finishedOrders.remove();
				}
				owner.notifyDataSetChanged();
			} catch (Exception e) {
				AppUtil.showShortToast(owner.activity, "删除订单失败");
			}
			break;
		case 4901:
			AppUtil.showShortToast(owner.activity, "删除订单失败");
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(owner.activity, owner.activity.getString(R.string.alert_no_network));
			break;
		}
	}
}
