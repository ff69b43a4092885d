/*
 * Worker thread that submits an order. Without network it posts the network-problem code.
 * Otherwise it blocks further submits, calls the order API with the order and the activity's
 * courier, and posts the status to the activity's handler.
 */
package superman.express.activity;

import android.os.Message;

import java.util.Map;

import superman.express.api.OrderApi;
import superman.express.beans.Order;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class SendDetailOrderThread extends Thread {
    final SendDetailActivity activity;
    private final Order order;

    SendDetailOrderThread(SendDetailActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        if (AppUtil.isNetworkAvailable(activity)) {
            // canSubmit is cleared before the blocking call; SendDetailHandler sets it back to
            // true when it handles any result.
            activity.canSubmit = false;
            Map<String, Integer> result = OrderApi.createOrder(order, activity.courier);
            // status is unboxed from the map, so the map must contain that key.
            int status = result.get("status");
            if (status == 0) {
                // On success a pooled message carries the order in obj, oid in arg1 and lefttime
                // in arg2; other codes are sent as empty messages.
                Message msg = activity.handler.obtainMessage();
                msg.what = status;
                msg.obj = order;
                msg.arg1 = result.get("oid");
                msg.arg2 = result.get("lefttime");
                activity.handler.sendMessage(msg);
            } else {
                activity.handler.sendEmptyMessage(status);
            }

        } else {
            activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
        }
    }
}
