/*
 * Fetches the current user's pending orders off the UI thread. When the result code is 900, it
 * stores the list in activity.orders. If that list is non-empty, it also posts 900 with lefttime
 * in arg1 to activity.handler.
 */
package superman.express.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import superman.express.api.UserApi;
import superman.express.preferences.UserStore;
import superman.express.util.StatusUtil;

class MainOrdersFetchTask implements Runnable {
	final MainActivity activity;
	
	MainOrdersFetchTask( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Map<String, Object> map = UserApi.fetchPendingOrders(UserStore.getUser().getUid(),
				UserStore.getUser().getCaptcha());
        int j = ((Integer)map.get("isSuccess"));
        // Codes 901, NetworkProblem and 301, and any code other than 900, post nothing.
        if( j==901|| j==StatusUtil.NetworkProblem|| j==301 ) { 
        	// error results: nothing to show
        } else if( j == 900 )
        {
            // The orders field is replaced even when the new list is empty, though no message is
            // sent then.
            activity.orders = (ArrayList)map.get("ordersNotCatch");
            if( activity.orders.size() > 0 )
            {
                Message message = Message.obtain();
                message.what = j;
                message.arg1 = (Integer)map.get("lefttime");
                activity.handler.sendMessage( message );
            }
        }
	}
}
