/*
 * Hides the main screen's guidance view with GONE, so it also gives up its layout space, on any
 * click.
 */
package superman.express.activity;

import android.view.View;

class MainCloseClickListener implements View.OnClickListener {
    final MainActivity activity;
    
    MainCloseClickListener( MainActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
    	activity.guidanceView.setVisibility(View.GONE);
    }
}
