package superman.express.activity;

import android.content.DialogInterface;

class MainNoopDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    MainNoopDialogListener( MainActivity mainactivity )
    {
        super();
        activity = mainactivity;
    }

    @Override
    public void onClick( DialogInterface dialoginterface, int i )
    {
    }
}
