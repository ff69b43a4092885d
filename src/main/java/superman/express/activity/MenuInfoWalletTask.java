/*
 * Fetches the wallet on a worker thread and posts the isSuccess code as what and the wallet as obj
 * to the menu handler. That handler reads a score only for code 2300.
 */
package superman.express.activity;

import android.os.Message;

import java.util.Map;

import superman.express.api.UserApi;

class MenuInfoWalletTask implements Runnable {
	final MenuInfoActivity activity;
	
	MenuInfoWalletTask( MenuInfoActivity activity )
	{
		super();
		this.activity = activity;
	}

    @Override
	public void run() {
        Map<String, Object> map = UserApi.fetchWallet();
        int i = ((Integer) map.get("isSuccess"));
        Message message = Message.obtain();
        message.what = i;
        message.obj = map.get("wallet");
        activity.handler.sendMessage( message);
    }
}
