/*
 * Takes each location fix from the Baidu location client and draws it as the map's own-location
 * marker. On the first fix after followLocation is set, it also stores city, origin and
 * currentLatLng and centers the map there. It then requests a reverse geocode, which
 * MainGeoCoderListener handles, shows the info window and searches for nearby couriers.
 */
package superman.express.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class MainLocationListener implements BDLocationListener {
    final MainActivity activity;
    
    public MainLocationListener( MainActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
	public void onReceiveLocation(BDLocation location) {
	      //Receive Location 
		    if (location != null && location.getLocType() != 63 && location.getLocType() != 68 && activity.mapView != null){
	    	 activity.setLocated(true);
            MyLocationData locData = new MyLocationData.Builder()
            .accuracy(location.getRadius())
            // 此处设置开发者获取到的方向信息，顺时针0-360
            .direction(100).latitude(location.getLatitude())
            .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            if (activity.followLocation) {
				activity.city = location.getCity();
				activity.origin = location.getLatitude()+","+location.getLongitude();
				// Clearing followLocation here means later fixes only move the marker, not the
				// camera.
				activity.followLocation = false;
				LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
				activity.currentLatLng = latLng;			
				if (TextUtils.isEmpty(activity.address)) {
					activity.address = activity.origin;
				}		
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
				activity.baiduMap.animateMapStatus(msu);		
				activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
				activity.baiduMap.showInfoWindow(activity.infoWindow);
				if (activity.currentLatLng != null) {
					activity.findNearbyCouriers(activity.currentLatLng);		
				}
			}
         }
	}
}
