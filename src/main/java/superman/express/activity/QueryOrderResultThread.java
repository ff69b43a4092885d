/*
 * Background thread that queries tracking for activity.trackNo and activity.companyId, then routes
 * the status to the handler. On 702 it stores the track list and state text on the activity before
 * posting. On 701 it passes the server message as msg.obj. Network-problem is forwarded, and every
 * other status is reported as 703.
 */
package superman.express.activity;

import java.util.ArrayList;
import java.util.Map;

import superman.express.api.PublicApi;
import superman.express.beans.TrackInfo;
import superman.express.util.StatusUtil;

class QueryOrderResultThread extends Thread {
	final QueryOrderResultActivity activity;
	
	QueryOrderResultThread(QueryOrderResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		Map<String, Object> apiResult = PublicApi.queryTrack(activity.trackNo, activity.companyId);
		if((Integer)apiResult.get("isSuccess") == 702) {
			activity.trackInfos = (ArrayList<TrackInfo>)apiResult.get("trackInfo");
			activity.pendingText = (String)apiResult.get("state");
			activity.handler.sendEmptyMessage(702);
		}else if((Integer)apiResult.get("isSuccess") == 701) {
			activity.handler.sendMessage(activity.handler.obtainMessage(701, apiResult.get("message")));
		}else if((Integer)apiResult.get("isSuccess") == StatusUtil.NetworkProblem) {
			activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}else {
			activity.handler.sendEmptyMessage(703);
		}
	}
}
