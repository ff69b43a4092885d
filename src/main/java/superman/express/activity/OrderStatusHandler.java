package superman.express.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import superman.express.api.ApiClient;
import superman.express.api.OrderApi;
import superman.express.beans.Order;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

/**
 * The wait for a courier: 0 (arg1 the order, arg2 its seconds left) starts a countdown of count
 * seconds that polls the order every 3 s (510); a taken order opens its detail; at 0 the order is
 * cancelled (4404) and a retry is offered; the cancel answers 800/801/804/809 close or stay.
 */
class OrderStatusHandler extends Handler {
	/**
	 * The code for one countdown step; a switch cannot repeat a label, so it differs from every
	 * other case here.
	 */
	private static final int TICK = -1;

	final SendOrderActivity activity;

	OrderStatusHandler(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.order.setOid(msg.arg1);
			activity.count = msg.arg2;
			activity.active = true;
			activity.loadingDialog.cancel();
			// Clearing pending ticks before the first one keeps a single countdown running if 0
			// arrives twice, for example after a retry.
			removeMessages(TICK);
			sendEmptyMessage(TICK);
			break;
		case TICK:
			// Once active is false, no further tick is scheduled, so the chain stops after a taken
			// order, a cancel or a logout.
			if (!activity.active) {
				break;
			}
			activity.toText.setText("等待快递员应答 " + activity.count + "s");
			if (activity.count <= 0) {
				activity.active = false;
				// The cancel call runs on the pool. 800 and 804 are mapped to 802, so the timeout
				// popup opens instead of the success branch that closes the screen.
				SendOrderActivity.threadPool.execute(new Runnable() {
					@Override
					public void run() {
						int status = OrderApi.deleteOrder(activity.order.getOid(), 4404, UserStore.getUser().getUid(),
								UserStore.getUser().getCaptcha());
						sendEmptyMessage(status == 800 || status == 804 ? 802 : status);
					}
				});
				break;
			}
			// With count 30, polls run at 30, 27 and so on down to 3; at 0 the cancel branch above
			// runs instead.
			if (activity.count % 3 == 0) {
				ApiClient.getInstance().getOrderDetail(this, activity.order.getOid());
			}
			// The decrement comes after the text is set, so the number shown counts the current
			// second.
			activity.count--;
			sendEmptyMessageDelayed(TICK, 1000);
			break;
		case 510:
			Order order = (Order) msg.obj;
			// active is cleared before anything else, so a second 510 from an overlapping poll
			// does nothing.
			if (order.getStatus() == 1 && activity.active) {
				activity.active = false;
				activity.waitPopup.showAtLocation(activity.popupView, Gravity.CENTER, 0, 0);
				Intent intent = new Intent(activity, OrderDetailActivity2.class);
				intent.putExtra("oid", order.getOid());
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		case 802:
			activity.popupForTimeOut.showAtLocation(activity.timeoutView, Gravity.CENTER, 0, 0);
			break;
		case 800:
		case 804:
			activity.loadingDialog.cancel();
			activity.active = false;
			AppUtil.showShortToast(activity, "取消订单成功");
			activity.finish();
			break;
		case 801:
			// active is not touched, so a countdown that is still running goes on.
			activity.loadingDialog.cancel();
			AppUtil.showShortToast(activity, "订单取消订单失败");
			break;
		case 809:
			activity.loadingDialog.cancel();
			AppUtil.showShortToast(activity, "您的订单已被受理，取消订单失败");
			activity.finish();
			break;
		case 301:
			// Stops the countdown before the login-elsewhere dialog is shown.
			activity.active = false;
			new UpdateDialog(activity).showLoginElsewhere();
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
		default:
			break;
		}
	}
}
