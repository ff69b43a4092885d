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
	public void onNameEdited( String s )
	{
        // An unchanged name does nothing; an empty name or one with special characters is rejected
        // with 1401 without any network call.
        if( s.equals( UserStore.getUser().getUname() ) )
        {
        	return;
        } else
        if( TextUtils.isEmpty( s ) || AppUtil.hasSpecialCharacters(s))
        {
            activity.handler.sendEmptyMessage( 1401 );
            return;
        } else
        {
        	activity.loadingDialog.showCancelable("更新中...", true);
        	(new Thread( new MenuInfoNameUpdateTask( this, s ) )).start();
            return;
        }
	}
}
