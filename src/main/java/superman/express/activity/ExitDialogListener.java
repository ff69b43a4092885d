/*
 * Dialog button handler that logs the user out by clearing the stored user. It then returns to
 * MainActivity with CLEAR_TOP, which closes activities above an existing MainActivity, and sets an
 * Exit extra to true.
 */
package superman.express.activity;

import android.content.DialogInterface;
import android.content.Intent;

import superman.express.preferences.UserStore;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    ExitDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        UserStore.clearUser();
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Exit", true);
        this.activity.startActivity(intent);
    }
}
