/*
 * Checks a name from the name-edit dialog before any update. An unchanged name does nothing, and
 * an empty one or one with special characters posts 1401 to the handler. Any other name shows a
 * cancelable loading dialog and starts MenuInfoNameUpdateTask on a new thread.
 */
package superman.express.activity;

import android.text.TextUtils;

import superman.express.dialog.NameCallback;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;

class MenuInfoNameEditCallback implements NameCallback {
	final MenuInfoActivity activity;
	
	MenuInfoNameEditCallback( MenuInfoActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onNameEdited( String name )
	{
        if( name.equals( UserStore.getUser().getUname() ) )
        {
        	return;
        } else
        if( TextUtils.isEmpty( name ) || AppUtil.hasSpecialCharacters(name))
        {
            activity.handler.sendEmptyMessage( 1401 );
            return;
        } else
        {
        	activity.loadingDialog.showCancelable("更新中...", true);
        	(new Thread( new MenuInfoNameUpdateTask( this, name ) )).start();
            return;
        }
	}
}
