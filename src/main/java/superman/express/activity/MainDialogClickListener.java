/*
 * Calls the main activity's exitApp whichever dialog button index is clicked.
 */
package superman.express.activity;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogClickListener( MainActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int i )
    {
        activity.exitApp();
    }
}
