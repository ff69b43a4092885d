/*
 * Worker thread that cancels the waiting order with reason code 4404 for the current user and
 * reports the outcome to the countdown handler.
 */
package superman.express.activity;

import superman.express.api.OrderApi;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class SendWait2CancelThread extends Thread {
    final SendWaitActivity2 activity;

    SendWait2CancelThread(SendWaitActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppUtil.isNetworkAvailable(activity)) {
            // The call uses the order's current id plus the user's uid and captcha, so the order
            // must already hold the id from the server.
            int status = OrderApi.deleteOrder(activity.order.getOid(), 4404, UserStore.getUser().getUid(), UserStore.getUser().getCaptcha());
            // a cancelled or already missing order is reported as a timeout cancel
            if (status == 800 || status == 804) {
                activity.countdownHandler.sendEmptyMessage(802);
            } else {
                // Other codes, e.g. 801 or 809, are posted as they are.
                activity.countdownHandler.sendEmptyMessage(status);
            }
        } else {
            // Without network no cancel is attempted and the network-problem code is posted.
            activity.countdownHandler.sendEmptyMessage(StatusUtil.NetworkProblem);
        }
    }
}
