/*
 * Turns a review submission status code, delivered as Message.what, into feedback on the review
 * screen. It shows dialogs or toasts and clears the input on success.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;

import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class ReviewHandler extends Handler {
    final ReviewActivity activity;

    ReviewHandler(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A result that comes after the user left the screen is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // The cancel runs only after the finishing check, so a closed screen's dialog is never
        // touched.
        activity.loadingDialog.cancel();
        switch (msg.what) {
            // Status 301 opens the login-elsewhere dialog.
            case 301:
                UpdateDialog updateDialog = new UpdateDialog(activity);
                updateDialog.showLoginElsewhere();
                break;
            case 1500:
                // Success is logged to analytics, a confirmation dialog is shown, and the content
                // field is emptied so the same text is not left for another submit.
                MobclickAgent.onEvent(activity, "reviewSubmit");
                new UpdateDialog(activity).showMessage("小赶赶已经收到您的建议与投诉！我们会尽快处理。", false);
                activity.contentEdit.setText("");
                break;
            // 1501 shows the failure toast and keeps the typed text.
            case 1501:
                AppUtil.showShortToast(activity, "您的建议与投诉提交失败！");
                break;
            // The network-problem code shows the no-network string.
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
            default:
                break;
        }
    }
}
