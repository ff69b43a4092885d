/*
 * Runs on the detail screen's thread for the replies of the load and urge tasks, and closes the
 * loading dialog first for each of them.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

/**
 * The order's messages loaded (702) or not, and the courier urged (1700) or not.
 */
class OrderItemDetailHandler extends Handler {
	final OrderItemDetailActivity activity;

	OrderItemDetailHandler(OrderItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loading.cancel();
		switch (msg.what) {
		case 702:
			activity.showMessages();
			break;
		case 701:
			// For 701, obj holds the server's message; String.valueOf turns a null obj into the
			// text "null".
			activity.statusView.setText(String.valueOf(msg.obj));
			break;
		case 1700:
			// Marks the order as urged locally, so the flag holds without a reload, and greys the
			// button.
			activity.order.setTaged(1);
			activity.urgeButton.setBackgroundResource(R.drawable.btn_urged_gray);
			AppUtil.showShortToast(activity, "已催单");
			break;
		case 1701:
			// Setting the click listener again lets the user retry the urge.
			activity.urgeButton.setOnClickListener(activity);
			AppUtil.showShortToast(activity, "催单失败");
			break;
		case 301:
			new UpdateDialog(activity).showLoginElsewhere();
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
		// Any code not listed here, including an unknown one, gets the generic failure toast.
		default:
			AppUtil.showShortToast(activity, "获取物流信息失败");
			break;
		}
	}
}
