/*
 * Turns the menu screen's background results into UI changes. Code 2300 shows the wallet score,
 * and 1400 shows and stores the new name. Code 301 calls UpdateDialog.showLoginElsewhere, while
 * 1401, 2301 and NetworkProblem show toasts.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.R;
import superman.express.beans.Wallet;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class MenuInfoHandler extends Handler
{
	final MenuInfoActivity activity;
	
	MenuInfoHandler( MenuInfoActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message message )
	{
		// A result that comes after the user left the screen is dropped.
		if( activity.isFinishing() )
			return;
		// Cancelling before the switch closes the loading dialog for every code, including ones
		// the switch ignores.
		activity.loadingDialog.cancel();
		switch( message.what )
		{
		default:
			break;

		case 301:
            new UpdateDialog( activity ).showLoginElsewhere();
            break;

		case 2300:
            Wallet wallet = (Wallet)message.obj;
            if( activity.scoreView != null )
                activity.scoreView.setText( String.valueOf(wallet.getScore()) );
            break;

            
        case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
        case 2301:
			AppUtil.showShortToast(activity, "获取用户积分失败");
			break;
		case 1400:
            String name = (String)message.obj;
            if( activity.userNameView != null )
                activity.userNameView.setText( String.valueOf(name) );
            com.umeng.analytics.MobclickAgent.onEvent(activity, "setPersonalInfo");
            // The name is saved to UserStore only on 1400, so the next edit is compared against
            // it.
            UserStore.saveName(name);
            AppUtil.showShortToast(activity, "更新用户名成功");
            break;

        case 1401:
        	AppUtil.showShortToast(activity, "更新用户名失败");
            break;
		}
	}
}
