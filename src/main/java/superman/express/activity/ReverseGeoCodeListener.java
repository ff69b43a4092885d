/*
 * Receives reverse-geocode results for the courier's position and writes a readable place into the
 * activity's positionView. Forward geocode results are ignored. The text is the city, then the
 * district, then the name of the first nearby POI when one exists, joined with no separators.
 */
package superman.express.activity;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
	final RealtimePositionActivity activity;
	
	ReverseGeoCodeListener(RealtimePositionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Results with an error, or with both city and district empty, leave positionView
		// unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR 
				|| (TextUtils.isEmpty(result.getAddressDetail().city) 
						&& TextUtils.isEmpty(result.getAddressDetail().district))) {
			return;
		}
		
		List<PoiInfo> addr = result.getPoiList();
		StringBuilder detailAddr = new StringBuilder().append(result.getAddressDetail().city).append(result.getAddressDetail().district);
		// For example, city "A", district "B" and first POI "C" give "ABC". An empty POI list
		// gives "AB".
		if(addr != null && addr.size() != 0) {
			PoiInfo address = addr.get(0);
			detailAddr.append(address.name);
		}
		
		if(activity.positionView != null) {
			activity.positionView.setText(new StringBuilder().append(detailAddr.toString()).toString());
		}
	}
}
