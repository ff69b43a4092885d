/*
 * Meant for a worker thread: it sends the current user's uid and the phone field's text to the
 * referrer API. It then posts the returned status code to the activity's handler as an empty
 * message.
 */
package superman.express.activity;

import superman.express.api.UserApi;
import superman.express.preferences.UserStore;

class RefferrerSubmitRunnable implements Runnable {
    final RefferrerActivity activity;

    RefferrerSubmitRunnable(RefferrerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int status = UserApi.submitReferrer(UserStore.getUser().getUid(), activity.phoneEdit.getText().toString());
        activity.handler.sendEmptyMessage(status);
    }
}
