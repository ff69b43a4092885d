/*
 * Click handler that finishes SettingActivity, closing the settings screen without setting a
 * result.
 */
package superman.express.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SettingActivity activity;

    FinishClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
