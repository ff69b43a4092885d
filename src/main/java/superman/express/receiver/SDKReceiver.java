package superman.express.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Tells the user when the map SDK reports a key check or network error.
 */
public class SDKReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on the literal copes with a null action; any other action is ignored
		// without notice.
		if ("permission check error".equals(intent.getAction())) {
			Toast.makeText(context, "地图授权验证失败", Toast.LENGTH_SHORT).show();
		} else if ("network error".equals(intent.getAction())) {
			Toast.makeText(context, "网络出错", Toast.LENGTH_SHORT).show();
		}
	}
}
