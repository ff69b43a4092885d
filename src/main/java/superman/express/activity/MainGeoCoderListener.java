/*
 * Receives Baidu geocoder results for the main map. A forward result recenters the map, becomes
 * currentLatLng and is shown as a latitude and longitude toast. A reverse result recenters the
 * map, builds address2 and origin, searches for nearby couriers and shows address2 in
 * positionText. Both kinds mark the activity as located. A null or failed result only shows a
 * not-found toast.
 */
package superman.express.activity;

import android.text.TextUtils;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

import superman.express.util.AppUtil;

public class MainGeoCoderListener implements OnGetGeoCoderResultListener {
	final MainActivity activity;
	
	public MainGeoCoderListener( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
		if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
			//抱歉，未能找到结果
		AppUtil.showLongToast(activity, "抱歉，未能找到结果");
		}else{
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation()));
		activity.currentLatLng = geoCodeResult.getLocation();
    	// The %f format prints each coordinate with six decimals.
    	String strInfo = String.format("纬度：%f 经度：%f",geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
    	AppUtil.showLongToast(activity, strInfo);
    	activity.setLocated(true);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
			//抱歉，未能找到结果
		AppUtil.showLongToast(activity, "抱歉，未能找到结果");
		}else{
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
			// When both city and district are empty, address2 becomes empty and origin keeps its
			// earlier value, which findNearbyCouriers then receives.
			if (TextUtils.isEmpty(reverseGeoCodeResult.getAddressDetail().city) && TextUtils.isEmpty(reverseGeoCodeResult.getAddressDetail().district)) {
				activity.address2 = "";
			} else {
				List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
				// Example: city A, district B and first POI C give "ABC". With no POIs the result
				// stays "AB".
				activity.address2 = reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().district;
				if (list != null && list.size() != 0) {
				activity.address2 += list.get(0).name;
				}
				activity.origin = reverseGeoCodeResult.getLocation().latitude+","+reverseGeoCodeResult.getLocation().longitude;
				// The address is filled with the coordinates only while it is still empty, so an
				// address set earlier is kept.
				if (TextUtils.isEmpty(activity.address)) {
					activity.address = activity.origin;
				}		
			}
			activity.findNearbyCouriers(activity.origin);
			activity.positionText.setText(activity.address2);
			activity.setLocated(true);
		}
	}
}
