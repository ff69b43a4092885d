/*
 * Handles order poll results for the waiting screen. Message 510 carries an Order: its notify
 * count is shown, and its status decides whether the order was taken. At status 1, polling pauses,
 * other popups close, the grabbed popup appears, and countdownRunnable runs after three seconds.
 * Otherwise polling restarts with the time left, if any remains.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import superman.express.beans.Order;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class SendWait2Handler extends Handler {
    final SendWaitActivity2 activity;

    SendWait2Handler(SendWaitActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 301:
                // An open cancel popup is closed first so it is not left open beside the
                // login-elsewhere dialog.
                if (activity.cancelOrderPopup != null && activity.cancelOrderPopup.isShowing()) {
                    activity.cancelOrderPopup.dismiss();
                }
                UpdateDialog dialog = new UpdateDialog(activity);
                dialog.showLoginElsewhere();
                break;
            case 510:
                Order order = (Order) msg.obj;
                // Appending "" makes a String, so setText takes the text overload rather than
                // treating the int as a resource id.
                activity.courierNumberView.setText(order.getNotify_cnum() + "");
                //1为已经有订单被接单
                if (order.getStatus() == 1) {
                    // Polling is paused before the popups change, so further poll results do not
                    // reach this branch again.
                    activity.orderPollHandler.pause();

                    if (activity.timeoutPopup != null && activity.timeoutPopup.isShowing()) {
                        activity.timeoutPopup.dismiss();
                    }
                    if (activity.cancelOrderPopup != null && activity.cancelOrderPopup.isShowing()) {
                        activity.cancelOrderPopup.dismiss();
                    }
                    if (activity.repostPopup != null && activity.repostPopup.isShowing()) {
                        activity.repostPopup.dismiss();
                    }
                    // showAtLocation can throw if the activity's window is gone; the exception is
                    // printed and the delayed step is still scheduled.
                    try {
                        activity.catchOrderPopup.showAtLocation(activity.catchOrderView, Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The three-second delay keeps the grabbed popup visible before
                    // countdownRunnable runs on this handler's thread.
                    this.postDelayed(activity.countdownRunnable, 3000);
                } else {
                    // A lefttime of 0 or less leaves polling stopped.
                    if (order.getLefttime() > 0) {
                        activity.orderPollHandler.start(order.getLefttime());
                    }
                }
                break;
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
                break;
            default:
                break;
        }
    }
}
