/*
 * Runs a once-a-second countdown for SendWaitActivity2 by posting what=0 messages to itself. Each
 * tick shows the remaining seconds and polls the order detail every third second. Once the count
 * falls below five sixths of leftTime, it shows the repost popup a single time. At zero it calls
 * retryPlaceOrder every three seconds. pause stops the chain at the next tick, and start is needed
 * to resume it.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class CountdownHandler extends Handler {
    final SendWaitActivity2 activity;
    private boolean paused = false;
    /**
     * -1 until start sets it, so a message that arrives before start takes the zero branch.
     */
    private int remaining = -1;

    /**
     * Set only by the first start, so later starts keep measuring from that moment.
     */
    private long startedAt;

    CountdownHandler(SendWaitActivity2 activity) {
        super();
        this.activity = activity;
    }

    public void pause() {
        this.paused = true;
    }

    public void start(int time) {
        if (startedAt == 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
        this.paused = false;
        // Removes queued ticks so repeated start calls do not run two chains at once.
        removeMessages(0);
        setRemaining(time);
        sendEmptyMessage(0);
    }

    /**
     * Seconds since the countdown first started.
     */
    public int getElapsedTime() {
        return startedAt == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
    }

    public int getRemaining() {
        return this.remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void handleMessage(Message msg) {
        if (this.remaining > 0) {
            if (!this.paused) {
                if (activity.waitTimeView != null) {
                    activity.waitTimeView.setText(String.valueOf(this.remaining));
                }
                // Example: counting down from 30 polls at 30, 27, 24 and so on.
                if (this.remaining % 3 == 0) {
                    if (AppUtil.isNetworkAvailable(activity)) {
                        ApiClient.getInstance().getOrderDetail(activity.waitTimeoutHandler, activity.order.getOid());
                    } else {
                        activity.waitTimeoutHandler.sendEmptyMessage(StatusUtil.NetworkProblem);//没网络时，抛出没网络的错误
                    }
                }
                // Example: leftTime 60 gives a threshold of 50, so the popup first shows at 49.
                // Setting isDirectAssigned to true then keeps it from showing again.
                if (((double) this.remaining < ((double) activity.leftTime) * 0.8333333333333334) && !activity.isDirectAssigned && activity.repostPopup != null && !activity.repostPopup.isShowing()) {
                    if (activity.cancelOrderPopup != null && activity.cancelOrderPopup.isShowing()) {
                        activity.cancelOrderPopup.dismiss();
                    }
                    try {
                        activity.repostPopup.showAtLocation(activity.repostView, Gravity.CENTER, 0, 0);
                        activity.isDirectAssigned = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.remaining--;
                sendEmptyMessageDelayed(0, 1000);
            }
        } else {
            if (activity.waitTimeView != null) {
                activity.waitTimeView.setText("0");
            }
            if (!this.paused) {
                activity.retryPlaceOrder();
                sendEmptyMessageDelayed(0, 3000);
            }
        }
    }
}
