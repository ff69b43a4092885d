/*
 * Background thread that deletes the current order and places it again with the default courier
 * code appended. A delete status other than 800 or 804 is posted to countdownHandler and ends the
 * run. Otherwise the create status is posted, carrying oid and lefttime in arg1 and arg2 when it
 * is 0.
 */
package superman.express.activity;

import android.os.Message;
import android.os.SystemClock;

import java.util.Map;

import superman.express.api.OrderApi;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;

class PollOrderThread extends Thread {
    final SendWaitActivity2 activity;

    PollOrderThread(SendWaitActivity2 activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        super.run();

        int status = OrderApi.deleteOrder(activity.order.getOid(), 4402,
                UserStore.getUser().getUid(), UserStore.getUser().getCaptcha());
        if (status == 800 || status == 804)
        {
            activity.orderPollHandler.pause();
        } else {
            activity.countdownHandler.sendEmptyMessage(status);
            return;
        }
        // Waits two seconds on this worker thread between the delete and the create.
        SystemClock.sleep(2000);

        activity.order.setUcompany(activity.order.getUcompany() + "," + AppUtil.getDefaultCourierCode());
        Map<String, Integer> result = OrderApi.createOrder(activity.order, activity.courier);
        // Each get is unboxed to int, so the map must hold status, and on status 0 also oid and
        // lefttime.
        status = result.get("status");
        if (status == 0) {
            Message msg = activity.countdownHandler.obtainMessage();
            msg.what = status;
            msg.arg1 = result.get("oid");
            msg.arg2 = result.get("lefttime");
            activity.countdownHandler.sendMessage(msg);
        } else {
            activity.countdownHandler.sendEmptyMessage(status);
        }

    }
}
