/*
 * Worker thread that creates the activity's order again with its courier and posts the result to
 * the countdown handler.
 */
package superman.express.activity;

import android.os.Message;

import java.util.Map;

import superman.express.api.OrderApi;

class SendWait2StatusThread extends Thread {
    final SendWaitActivity2 activity;

    SendWait2StatusThread(SendWaitActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        Map<String, Integer> result = OrderApi.createOrder(activity.order, activity.courier);
        // status is unboxed from the map, so the map must contain that key.
        int status = result.get("status");
        if (status == 0) {
            // On success the message carries the new oid in arg1 and the time left in arg2; unlike
            // SendDetailOrderThread, it carries no order object.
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
