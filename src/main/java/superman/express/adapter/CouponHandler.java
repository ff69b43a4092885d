/*
 * Handles result messages for CouponAdapter on the looper of the thread that built the adapter.
 * Every message first cancels the adapter's loading dialog. StatusUtil.NetworkProblem then shows a
 * no-network toast, code 301 opens UpdateDialog's showLoginElsewhere, and any other code only
 * closes the dialog.
 */
package superman.express.adapter;

import android.os.Handler;
import android.os.Message;

import superman.express.activity.R;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

/**
 * 此类专为CouponAdapter服务,没有访问权限修饰符.
 */
class CouponHandler extends Handler {
	 final CouponAdapter adapter;

	/**
	 * 构造函数
	 */
	CouponHandler(CouponAdapter adapter) {
		this.adapter=adapter;
	}

	/**
	 * 消息处理器的处理消息方法
	 */
	@Override
	public void handleMessage(Message msg) {
		//取消加载提示框
		adapter.loadingDialog.cancel();
		switch (msg.what) {
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(adapter.activity,
					adapter.activity.getString(R.string.alert_no_network));
			break;
		case 301:
			(new UpdateDialog(adapter.activity)).showLoginElsewhere();
			break;
		default:
			break;
		}
	}
}
