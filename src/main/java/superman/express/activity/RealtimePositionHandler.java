/*
 * Drives the courier-tracking map on RealtimePositionActivity. Message -11 is a self-rescheduling
 * timer: while cid is set, it requests the courier position through ApiClient, passing
 * activity.handler for the reply. Code 3800 parses the returned position and starts a
 * walking-route search and a reverse geocode, whose listeners fill the info views. Code 3802 shows
 * the courier-offline text, and 301 shows the logged-in-elsewhere dialog.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;

class RealtimePositionHandler extends Handler {
	final RealtimePositionActivity activity;
	
	RealtimePositionHandler(RealtimePositionActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case -11:
				// 每60秒刷新一次快递员位置
				if (!TextUtils.isEmpty(activity.cid)) {
					if(AppUtil.isNetworkAvailable(activity)) {
						ApiClient.getInstance().updateCourierPosition(activity.handler, activity.cid);
					}else {
						AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
					}
					
					// The timer is rescheduled even without network, so polling resumes once the
					// network returns. Only an empty cid ends the loop.
					activity.handler.sendEmptyMessageDelayed(-11, 60000L);
				}
				break;
			case 3800:
				try {
					// For example, "39.9,116.4" gives latitude 39.9 and longitude 116.4. A
					// malformed string throws and is only logged.
					String[] pos = ((String)msg.obj).split(",");
					LatLng end = new LatLng(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]));
					if(activity.position != null && end !=null) {
						activity.searchWalkingRoute(end, activity.position);
						activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(end));
						activity.infoLayout.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3802:
				if(activity.positionView != null && activity.distanceView != null) {
					activity.positionView.setText("当前快递员不在线");
					activity.distanceView.setText("可以尝试拨打电话联系快递员");
				}
				
				if(activity.infoLayout != null) {
					activity.infoLayout.setVisibility(View.VISIBLE);
				}
				
				break;
			case 301:
				UpdateDialog dialog = new UpdateDialog(activity);
				dialog.showLoginElsewhere();
				break;
		default:
			break;
		}
	}
}
