/*
 * Turns a referrer submission status code, delivered as Message.what, into feedback on the
 * referrer screen.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;

import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class RefferrerHandler extends Handler {
    final RefferrerActivity activity;

    RefferrerHandler(RefferrerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is cancelled for every code, including codes with no case.
        activity.loadingDialog.cancel();
        switch (msg.what) {
            case 301:
                // Status 301 opens the login-elsewhere dialog.
                UpdateDialog updateDialog = new UpdateDialog(activity);
                updateDialog.showLoginElsewhere();
                break;
            case 1600:
                // Success is logged as an analytics event before the message dialog is shown.
                MobclickAgent.onEvent(activity, "refferrerSubmit");
                new UpdateDialog(activity).showMessage("推荐成功!", false);
                break;
            // Codes 1601 and 1602 share one failure toast.
            case 1601:
            case 1602:
                AppUtil.showShortToast(activity, "推荐失败！");
                break;
            // The network-problem code shows the no-network string as a toast.
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
            default:
                break;
        }
    }
}
