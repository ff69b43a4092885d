/*
 * Handles a pick in a province list dialog. The chosen index selects a name from provinceNames,
 * which goes into the province field. The field's error is then replaced by a call with no icon.
 */
package superman.express.activity;

import android.content.DialogInterface;

class SendDetailLocationItemClickListener implements DialogInterface.OnClickListener {
    final SendDetailActivity activity;

    SendDetailLocationItemClickListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.provinceText.setText(activity.provinceNames[which]);
        activity.provinceText.setError("", null);
    }
}
