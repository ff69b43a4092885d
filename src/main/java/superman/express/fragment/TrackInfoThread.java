/*
 * Fetches the tracking history of fragment.order off the main thread and reports to
 * fragment.handler. On 702 it stores the TrackInfo list in fragment.tracks before posting, on 701
 * it attaches the server message, and it posts any other status unchanged as the message code.
 */
package superman.express.fragment;

import java.util.ArrayList;
import java.util.Map;

import superman.express.beans.TrackInfo;
import superman.express.preferences.UserStore;
import superman.express.api.OrderApi;

class TrackInfoThread extends Thread{
	final CompletedOrderFragment fragment;

	TrackInfoThread(CompletedOrderFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		super.run();
		Map<String, Object> map = OrderApi
				.trackOrder(fragment.order.getOid(), UserStore.getUser().getUid(),
						UserStore.getUser().getCaptcha());

		if ((Integer) map.get("isSuccess") == 702) {
			fragment.tracks = (ArrayList<TrackInfo>) map
					.get("trackInfo");
			fragment.handler.sendEmptyMessage(702);
		} else if ((Integer) map.get("isSuccess") == 701) {
			fragment.handler.sendMessage(fragment.handler.obtainMessage(701, map
					.get("message")));
		} else {
			fragment.handler.sendEmptyMessage((Integer) map.get("isSuccess"));
		}
	
	};
	
	
}
