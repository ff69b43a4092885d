/*
 * Back-button listener that closes the referrer screen by finishing its activity.
 */
package superman.express.activity;

import android.view.View;

class RefferrerBackClickListener implements View.OnClickListener {
    final RefferrerActivity activity;

    RefferrerBackClickListener(RefferrerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
