/*
 * Back-button listener that closes the send-detail screen by finishing its activity.
 */
package superman.express.activity;

import android.view.View;

class SendDetailBackClickListener implements View.OnClickListener {
    final SendDetailActivity activity;

    SendDetailBackClickListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
