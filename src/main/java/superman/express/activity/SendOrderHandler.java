/*
 * Receives the create-order status from the order threads on the main thread, and closes the
 * loading dialog first for any code.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

/**
 * The answer to placing the order: 0 starts the wait; a refusal says why and closes the screen.
 */
class SendOrderHandler extends Handler {
	final SendOrderActivity activity;

	SendOrderHandler(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 0:
			// Passes the order id and the seconds left, unchanged as arg1 and arg2, to the status
			// handler, which starts the countdown from them.
			activity.statusHandler.sendMessage(activity.statusHandler.obtainMessage(0, msg.arg1, msg.arg2));
			break;
		case 301:
			new UpdateDialog(activity).showLoginElsewhere();
			break;
		case -2:
			AppUtil.showLongToast(activity, "还有未提交订单，请先完成当前订单");
			activity.finish();
			break;
		case -3:
			AppUtil.showShortToast(activity, "该用户是快递员不能发件");
			activity.finish();
			break;
		case -4:
			AppUtil.showShortToast(activity, "该账户已被冻结");
			activity.finish();
			break;
		case StatusUtil.NetworkProblem:
			// A network problem only shows a toast and keeps the screen open for another try,
			// while the server refusals close it.
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
		default:
			// Any unknown status is treated as a failure and closes the screen.
			AppUtil.showShortToast(activity, "订单提交失败");
			activity.finish();
			break;
		}
	}
}
