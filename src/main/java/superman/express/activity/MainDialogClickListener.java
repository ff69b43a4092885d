package superman.express.activity;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogClickListener( MainActivity mainactivity )
    {
        super();
        activity = mainactivity;
    }

    @Override
    public void onClick( DialogInterface dialoginterface, int i )
    {
        // Any dialog button that uses this listener exits the app, whatever its index.
        activity.exitApp();
    }
}
