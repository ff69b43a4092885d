/*
 * Meant for a worker thread: it sends the current user's uid and the review field's text to the
 * review API. It then posts the returned status to the activity's handler.
 */
package superman.express.activity;

import superman.express.api.UserApi;
import superman.express.preferences.UserStore;

class ReviewSubmitRunnable implements Runnable {
    final ReviewActivity activity;

    ReviewSubmitRunnable(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int status = UserApi.submitReview(UserStore.getUser().getUid(), activity.contentEdit.getText().toString());
        activity.handler.sendEmptyMessage(status);
    }
}
