/*
 * Caches the two text views of one suggestion row, found once when the row is inflated, plus the
 * adapter that created it.
 */
package superman.express.adapter;

import android.widget.TextView;

/**
 * 此类专为SearchSuggestionAdapter服务,没有访问权限修饰符.
 */
class SuggestionViewHolder {
	final SearchSuggestionAdapter adapter;
	TextView keywordView;
	TextView districtView;


	/**
	 * 构造函数
	 */
	SuggestionViewHolder(SearchSuggestionAdapter adapter) {
		this.adapter = adapter;
	}
}
