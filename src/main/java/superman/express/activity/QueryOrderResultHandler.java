/*
 * Shows the outcome of a tracking query on QueryOrderResultActivity, hiding the progress bar for
 * every message. Code 702 turns the TrackInfo list and state text that QueryOrderResultThread
 * stored on the activity into list rows and a status label. Code 701 toasts the text in msg.obj
 * and shows a red failure status, while 703 and network-problem only show a toast.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import superman.express.adapter.TrackInfoAdapter;
import superman.express.beans.TrackInfo;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class QueryOrderResultHandler extends Handler {
	final QueryOrderResultActivity activity;
	
	QueryOrderResultHandler(QueryOrderResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		activity.progressBar.setVisibility(View.GONE);
		
		switch (msg.what) {
		
		case 702:
			try {
				List<Map<String, Object>> trackInfoList = new ArrayList<Map<String, Object>>();
				Map<String, Object> trackInfoMap;
				// Each TrackInfo becomes one row map, with its time under orderMessageTime and its
				// context under orderMessageItem.
				for (TrackInfo trackInfo : activity.trackInfos) {
					trackInfoMap = new HashMap<String, Object>();
					trackInfoMap.put("orderMessageTime", trackInfo.getTime()); 
					trackInfoMap.put("orderMessageItem", trackInfo.getContext());
					trackInfoList.add(trackInfoMap);
				}
				
				TrackInfoAdapter adapter = new TrackInfoAdapter(activity, trackInfoList);
				activity.trackList.setAdapter(adapter);
				activity.statusView.setText(activity.pendingText);
			} catch (Exception e) {
				AppUtil.showShortToast(activity, "获取物流信息失败");
				e.printStackTrace();
			}
			
			break;

		case 703:
			AppUtil.showShortToast(activity, "获取物流信息失败");
			break;
		case 701:
			AppUtil.showShortToast(activity, (String)msg.obj);
			activity.statusView.setTextColor(activity.getResources().getColor(R.color.superRed));
			activity.statusView.setText("查询失败");
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
			
		default:
			break;
		}
	}
}
