/*
 * Closes the MipcaActivityCapture it was built with by finishing it, whatever view was clicked.
 */
package superman.express.activity;

import android.view.View;

class CaptureCloseListener implements View.OnClickListener {
    final MipcaActivityCapture activity;
    
    CaptureCloseListener( MipcaActivityCapture activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        activity.finish();
    }
}
