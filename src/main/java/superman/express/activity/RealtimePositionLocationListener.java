/*
 * Receives location fixes and shows each one as the user's position on the activity's map. It then
 * recentres the map on that point, stores it in the activity's position field and sends message
 * -11 to the activity's handler.
 */
package superman.express.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class RealtimePositionLocationListener implements BDLocationListener {
    final RealtimePositionActivity activity;

    public RealtimePositionLocationListener(RealtimePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is ignored, and so is any fix that arrives while the map view is null.
        if (bdLocation != null && activity.mapView != null) {
            //Receive Location
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            // position is set before the handler message is sent, so the handler can read the new
            // point.
            activity.position = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(activity.position);
            activity.baiduMap.animateMapStatus(u);
            activity.handler.sendEmptyMessage(-11);
        }

    }
}
