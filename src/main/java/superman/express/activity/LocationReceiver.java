/*
 * Passes every fix to the map's own-location layer; the activity's latLng field also acts as a
 * first-fix flag, so centring the map and the reverse geocode request happen once.
 */
package superman.express.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Shows the user on the order's map; the first fix centres the map and names the place.
 */
class LocationReceiver implements BDLocationListener {
	final SendOrderActivity activity;

	LocationReceiver(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || activity.mapView == null) {
			return;
		}
		// Direction is fixed at 100 instead of coming from the fix; accuracy is the fix's radius.
		activity.baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build());
		// Nothing in this class clears latLng once it is set, so later fixes only move the marker.
		if (activity.latLng == null) {
			activity.latLng = new LatLng(location.getLatitude(), location.getLongitude());
			activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(activity.latLng));
			activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.latLng));
		}
	}
}
