package superman.express.activity;

import android.view.View;

class CaptureCloseListener implements View.OnClickListener {
    final MipcaActivityCapture activity;
    
    CaptureCloseListener( MipcaActivityCapture mipcaactivitycapture )
    {
        super();
        activity = mipcaactivitycapture;
    }

    @Override
    public void onClick( View view )
    {
        // Leaves the scanner without returning a result.
        activity.finish();
    }
}
