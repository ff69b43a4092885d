package superman.express.activity;

import superman.express.api.ApiClient2;
import superman.express.preferences.UserStore;

/**
 * Background job that sends the referrer phone number and hands the returned status to the
 * handler.
 */
class RefferrerSubmitRunnable implements Runnable {
    final RefferrerActivity activity;

    RefferrerSubmitRunnable(RefferrerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This blocks on the network, so it must run off the main thread.
        int status = ApiClient2.submitReferrer(UserStore.getUser().getUid(), activity.phoneEdit.getText().toString());
        activity.handler.sendEmptyMessage(status);
    }
}
