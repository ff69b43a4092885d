/*
 * Passes the tapped suggestion's latitude and longitude, plus an address built from its city,
 * district and key, back to the hosting activity as a result, then finishes that activity.
 */
package superman.express.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * 此类专为SearchSuggestionAdapter服务,没有访问权限修饰符.
 */
class SuggestionClickListener implements View.OnClickListener {
	final SearchSuggestionAdapter adapter;
	
	private final SuggestionResult.SuggestionInfo suggestion;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            地址建议列表适配器
	 * @param suggestion
	 *            地址建议
	 */
	SuggestionClickListener(SearchSuggestionAdapter adapter,SuggestionResult.SuggestionInfo suggestion) {
		this.adapter = adapter;
		this.suggestion=suggestion;
	}

	/**
	 * 返回所选地址的经纬度及地址，并关闭页面
	 */
	public void onClick(View v) {
		try {
			Intent i = new Intent();
			LatLng location = suggestion.pt;
			i.putExtra("latitude", location.latitude);
			i.putExtra("longitude", location.longitude);
			// The parts are joined with no separator, so city A, district B and key C give "ABC".
			i.putExtra("address", suggestion.city + suggestion.district
					+ suggestion.key);
			// The caller reads these extras under result code 23456.
			adapter.activity.setResult(23456, i);
			adapter.activity.finish();
		} catch (Exception e) {
			// Any exception thrown before finish is printed, and the page stays open.
			e.printStackTrace();
		}

	}
}
