/*
 * Reacts to status codes posted to the splash screen, either by showing a no-network toast or by
 * clearing the stored user.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.R;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class LogoHandler extends Handler {
    final LogoActivity activity;

    LogoHandler( LogoActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message message )
    {
        switch( message.what )
        {
        // Any code other than NetworkProblem and 300 clears the stored user from UserStore.
        default:
            UserStore.clearUser();
            break;

        case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
        // A 300 leaves the stored user as it is.
        case 300:
            break;
        }
    }
}
