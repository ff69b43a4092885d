/*
 * Dialog button listener with an empty body, so pressing that button only triggers the dialog's
 * own default handling.
 */
package superman.express.activity;

import android.content.DialogInterface;

class SendDetailDialogDismissListener implements DialogInterface.OnClickListener {
    final SendDetailActivity activity;

    SendDetailDialogDismissListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
