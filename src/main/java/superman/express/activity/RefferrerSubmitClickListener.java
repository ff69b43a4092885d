/*
 * The submit button does not contact the server; it passes the activity to its share controller
 * with the flag false.
 */
package superman.express.activity;

import android.view.View;

class RefferrerSubmitClickListener implements View.OnClickListener {
    final RefferrerActivity activity;

    RefferrerSubmitClickListener(RefferrerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareController.share(activity, false);
    }
}
