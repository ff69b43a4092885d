/*
 * Back-button listener that closes the authenticate screen by finishing its activity.
 */
package superman.express.activity;

import android.view.View;

class AuthenticateBackClickListener implements View.OnClickListener {
    final AuthenticateActivity activity;

    AuthenticateBackClickListener(AuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
