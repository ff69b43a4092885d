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
		com.umeng.a.b_2.a(activity, "settingClick");
        Intent intent = new Intent( activity, SettingActivity.class );
        activity.startActivity( intent );
    }
}
