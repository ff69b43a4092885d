/*
 * Dialog button listener with an empty body, so pressing that button only triggers the dialog's
 * own default handling.
 */
package superman.express.activity;

import android.content.DialogInterface;

class SendDetailDialogCancelListener implements DialogInterface.OnClickListener {
    final SendDetailActivity activity;

    SendDetailDialogCancelListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
