/*
 * Dialog button handler for SettingActivity that does nothing when clicked; the activity reference
 * is kept but never read.
 */
package superman.express.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    NoOpDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
