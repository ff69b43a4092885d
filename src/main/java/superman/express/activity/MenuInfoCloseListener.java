/*
 * Finishes the MenuInfoActivity it holds on any click, closing the menu screen.
 */
package superman.express.activity;

import android.view.View;

class MenuInfoCloseListener implements View.OnClickListener {
	final MenuInfoActivity activity;
	
	MenuInfoCloseListener( MenuInfoActivity activity )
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
