/*
 * Opens SettingActivity from the menu screen, logging a settingClick analytics event before the
 * new screen starts.
 */
package superman.express.activity;

import android.content.Intent;
import android.view.View;

class MenuInfoSettingsListener implements View.OnClickListener {
	final MenuInfoActivity activity;
	
	MenuInfoSettingsListener( MenuInfoActivity activity )
	{
		super();
		this.activity = activity;
	}

    @Override
    public void onClick( View view )
    {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "settingClick");
        Intent intent = new Intent( activity, SettingActivity.class );
        activity.startActivity( intent );
    }
}
