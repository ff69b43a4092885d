/*
 * Dialog click listener with an empty body, used where a button needs no action of its own.
 */
package superman.express.activity;

import android.content.DialogInterface;

class MainNoopDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    MainNoopDialogListener( MainActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int i )
    {
    }
}
