/*
 * Worker thread that asks the server to delete the waiting order with reason code 4400 for the
 * current user.
 */
package superman.express.activity;

import superman.express.api.OrderApi;
import superman.express.preferences.UserStore;

class SendWait2RequestThread extends Thread {
    final SendWaitActivity2 activity;

    SendWait2RequestThread(SendWaitActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        int status = OrderApi.deleteOrder(activity.order.getOid(), 4400, UserStore.getUser().getUid(), UserStore.getUser().getCaptcha());
        // Unlike SendWait2CancelThread, the status is posted as it is, with no remapping.
        activity.countdownHandler.sendEmptyMessage(status);
    }
}
