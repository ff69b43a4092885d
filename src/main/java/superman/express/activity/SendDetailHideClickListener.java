/*
 * Click listener that hides the guidance overlay by setting it to GONE.
 */
package superman.express.activity;

import android.view.View;

class SendDetailHideClickListener implements View.OnClickListener {
    final SendDetailActivity activity;

    SendDetailHideClickListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guidanceView.setVisibility(View.GONE);
    }
}
