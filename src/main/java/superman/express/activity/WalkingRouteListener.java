/*
 * Handles walking-route search results for RealtimePositionActivity. On success it draws the first
 * route line as an overlay, registers it as the map's marker-click listener and as the activity's
 * overlayManager, and zooms to fit. It then writes a distance and time summary into distanceView.
 * The transit and driving callbacks are empty.
 */
package superman.express.activity;

import android.widget.Toast;

import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class WalkingRouteListener implements OnGetRoutePlanResultListener {
	final RealtimePositionActivity activity;
	
	WalkingRouteListener(RealtimePositionActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Any unsuccessful result shows the not-found toast. Ambiguous-address errors then return,
		// and other errors fall through but draw nothing, because the drawing block requires
		// NO_ERROR.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			activity.routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(activity.baiduMap);
			activity.baiduMap.setOnMarkerClickListener(overlay);
			activity.overlayManager = overlay;
			WalkingRouteLine routeLines = result.getRouteLines().get(0);
			overlay.setData(routeLines);
			overlay.addToMap();
			overlay.zoomToSpan();
			
			if(activity.distanceView != null) {
				// Metres become kilometres. For example, 1700 m is 1.7 and rounds to "2千米", while
				// 400 m is 0.4 and shows as under 500 metres.
				double len = routeLines.getDistance() * 1.00 / 1000;
				// Integer division drops leftover seconds. For example, 290 s is 4 minutes (within
				// 5 minutes), 3700 s is 61 minutes (over an hour), and 600 s shows as about 10
				// minutes.
				int min = routeLines.getDuration() / 60;
				StringBuilder builder = new StringBuilder("快递员距您");
				if(len < 0.5) {
					builder.append("不足500米");
				}else {
					builder.append(Math.round(len) + "千米");
				}
				
				if(min < 5) {
					builder.append("(5分钟内)");
				}else if(min > 60) {
					builder.append("(超过一小时)");
				}else {
					builder.append("(约" + min + "分钟)");
				}
				
				activity.distanceView.setText(new StringBuilder().append(builder.toString()).toString());
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}
}
