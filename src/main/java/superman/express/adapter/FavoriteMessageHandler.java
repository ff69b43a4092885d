/*
 * Turns the reply codes of the express list's requests into feedback. Successes and failures get
 * toasts, and a successful confirm, booking or delete also reloads the list. Code 301 opens a
 * login-elsewhere dialog, and the offline code shows a no-network toast. It works through its
 * ExpressAdapter, using the adapter's fragment for context.
 */
package superman.express.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import superman.express.activity.R;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class FavoriteMessageHandler extends Handler {
	final ExpressAdapter owner;

FavoriteMessageHandler(ExpressAdapter owner) {
	super();
	this.owner = owner;
}

	@Override
	public void handleMessage(Message msg) {
		// Any incoming message ends the wait, so the loading dialog is dismissed before the code
		// is checked, even for codes no case handles.
		if (owner.loadingDialog != null)
			owner.loadingDialog.cancel();
		switch (msg.what) {
		case 3701:// 确认收件失败
			AppUtil.showShortToast(owner.fragment.getActivity(), "确认失败,请稍后重试");
			break;
		case 3700:// 确认收件成功
			// Passing null to loadData reloads the list so it shows the changed state after a
			// successful confirm, booking or delete.
			owner.fragment.loadData((Bundle) null);
			AppUtil.showShortToast(owner.fragment.getActivity(), "确认成功");
			break;
		case 3501:// 提交预约单失败
			AppUtil.showShortToast(owner.fragment.getActivity(), "提交失败,请稍后重试");
			break;
		case 3500:// 预约成功
			owner.fragment.loadData((Bundle) null);
			AppUtil.showShortToast(owner.fragment.getActivity(), "预约成功");
			break;
		case 3600:// 删除成功
			owner.fragment.loadData((Bundle) null);
			AppUtil.showShortToast(owner.fragment.getActivity(), "删除成功");
			break;
		case 3601:// 删除失败
			AppUtil.showShortToast(owner.fragment.getActivity(), "删除失败,请稍后重试");
			break;
		case 301:
			new UpdateDialog(owner.fragment.getActivity()).showLoginElsewhere();
			break;
		case 2400:// 收藏成功
			AppUtil.showShortToast(owner.fragment.getActivity(), "收藏成功");
			break;
		case 2401:// 收藏添加失败
			AppUtil.showShortToast(owner.fragment.getActivity(), "收藏失败,请重试");
			break;
		// Also posted directly by the adapter's click listeners when the device is offline.
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(owner.fragment.getActivity(), owner.fragment.getActivity().getString(R.string.alert_no_network));
			break;
		}
	}
}
