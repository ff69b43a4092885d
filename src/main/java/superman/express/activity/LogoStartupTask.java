/*
 * Runs the splash screen's startup sequence. It sets activity.isStarted from the version check,
 * and sends the first launch of each installed version name to OpenIntroductionActivity.
 * Otherwise, for a stored logged-in user, it repeats the login and posts the result to
 * activity.handler, or posts NetworkProblem when offline. The splash then lasts about two seconds
 * before MainActivity starts. Both screens receive isStarted as hasNewVersion.
 */
package superman.express.activity;

import android.content.Intent;

import superman.express.api.UserApi;
import superman.express.api.PublicApi;
import superman.express.beans.Version;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class LogoStartupTask implements Runnable {
	final LogoActivity activity;
	
	LogoStartupTask( LogoActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
	        // isStarted is set only when the status is 9001 and the server version is after the
	        // installed one, compared part by part.
	        if( PublicApi.checkVersion() == 9001 )
	         {
	            if( AppUtil.compareVersions( Version.vid, AppUtil.getAppVersionName(activity.getApplicationContext()) ) > 0 )
	            	activity.isStarted = true;
	         }
			// The flag is keyed by the version name, so each newly installed version shows the
			// introduction once. The flag is set true right after the introduction starts.
			if( !UserApi.getBoolean( activity, String.valueOf(AppUtil.getAppVersionName(activity.getApplicationContext())) ) )
			{
				Intent intent = new Intent( activity, OpenIntroductionActivity.class );
				intent.putExtra( "hasNewVersion", activity.isStarted );
				activity.startActivity( intent );
				UserApi.putBoolean( activity, String.valueOf(AppUtil.getAppVersionName(activity.getApplicationContext())), true );
				activity.finish();
				return;
			}
			if( UserStore.getUser().isLogin() )
			{
				long start = System.currentTimeMillis();
				if( AppUtil.isNetworkAvailable( activity ) )
				{
					int i = UserApi.login(UserStore.getUser().getUid(), UserStore.getUser().getCaptcha(), true);
					activity.handler.sendEmptyMessage(i);
				}else{
					activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
				}
				// Example: a login that took 600 ms leads to a 1400 ms sleep, while 2000 ms or
				// more means no sleep.
				long end = System.currentTimeMillis();
				if( end - start < 2000L )
					Thread.sleep( 2000L - (end - start) );
			} else
			{
				Thread.sleep( 2000L );
			}
		}
		catch( InterruptedException e )
		{
			// An interrupted sleep still falls through to starting MainActivity.
			e.printStackTrace();
		}
		Intent intent1 = new Intent( activity, MainActivity.class );
		intent1.putExtra( "hasNewVersion", activity.isStarted );
		activity.startActivity( intent1 );
	}
}
