/*
 * Routes the main screen's menu button by login state. A logged-in user goes to MenuInfoActivity,
 * and anyone else goes to LoginActivity with status 1100 in the extras. Each path logs its own
 * analytics event first.
 */
package superman.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import superman.express.preferences.UserStore;

class MainMenuClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;
	
	MainMenuClickListener( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick( View view )
	{
        // Login state is read from UserStore at click time, so the target always follows the
        // current user.
        if( UserStore.getUser().isLogin() )
        {
        	com.umeng.analytics.MobclickAgent.onEvent(activity, "menuClick");
            Intent intent = new Intent( activity, MenuInfoActivity.class );
            activity.startActivity( intent);
        } else
        {
        	com.umeng.analytics.MobclickAgent.onEvent(activity, "loginClick");
            Intent intent1 = new Intent( activity, LoginActivity.class );
            Bundle bundle = new Bundle();
            bundle.putInt( "status", 1100 );
            intent1.putExtras( bundle );
            activity.startActivity( intent1);
        }
	}
}
