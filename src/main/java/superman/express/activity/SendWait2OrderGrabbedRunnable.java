/*
 * Runs once the order has been taken. It logs an analytics event with the order's data and the
 * elapsed poll time, and closes the grabbed popup if it is still shown. It then opens
 * OrderDetailActivity2 for the order id and finishes the waiting screen.
 */
package superman.express.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class SendWait2OrderGrabbedRunnable implements Runnable {
    final SendWaitActivity2 activity;

    SendWait2OrderGrabbedRunnable(SendWaitActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MobclickAgent.onEventValue(activity, "grabedOrder", activity.order.getMapForUmeng(), activity.orderPollHandler.getElapsedTime());

        // The finishing check keeps a closing activity's popup from being touched.
        if (!activity.isFinishing() && activity.catchOrderPopup != null && activity.catchOrderPopup.isShowing()) {
            activity.catchOrderPopup.dismiss();
        }
        Intent intent = new Intent(activity, OrderDetailActivity2.class);
        intent.putExtra("oid", activity.order.getOid());
        activity.startActivity(intent);
        activity.finish();
    }
}
