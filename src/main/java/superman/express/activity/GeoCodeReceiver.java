/*
 * Turns a reverse geocoding answer into a place name for the screen's from field; forward
 * geocoding answers are ignored.
 */
package superman.express.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Names the place the order is sent from.
 */
class GeoCodeReceiver implements OnGetGeoCoderResultListener {
	final SendOrderActivity activity;

	GeoCodeReceiver(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result leaves the field as it was.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		// The parts are joined with no separator: city A, district B and first point C give "ABC";
		// with no points the text is only "AB".
		StringBuilder place = new StringBuilder(result.getAddressDetail().city).append(result.getAddressDetail().district);
		if (!result.getPoiList().isEmpty()) {
			place.append(result.getPoiList().get(0).name);
		}
		activity.fromText.setText(place.toString());
	}
}
