/*
 * Lists location suggestions as item_search_result rows, each showing the suggestion's key and its
 * city and district. Rows are recycled through a SuggestionViewHolder kept as the view tag. Every
 * bind attaches a new SuggestionClickListener, so a tap hands the suggestion now in that row to
 * the hosting activity.
 */
package superman.express.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

import superman.express.activity.R;

public class SearchSuggestionAdapter extends BaseAdapter {

	// 地点建议列表
	private List<SuggestionResult.SuggestionInfo> suggestions;
	// 上下文
	Activity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            上下文
	 * @param suggestions
	 *            搜索地点建议列表
	 */
	public SearchSuggestionAdapter(Activity activity,
			List<SuggestionResult.SuggestionInfo> suggestions) {
		this.activity = activity;
		this.suggestions = suggestions;
	}

	/**
	 * 更新搜索地点建议列表
	 * 
	 * @param suggestions
	 *            搜索地点建议列表
	 */
	public void updateSuggestions(List<SuggestionResult.SuggestionInfo> suggestions) {
		// Replaces the list by reference; getCount and getView read whichever list was set last.
		this.suggestions = suggestions;
		this.notifyDataSetChanged();
	}

	/**
	 * 取得地点建议列表大小
	 */
	public int getCount() {
		return suggestions.size();
	}

	/**
	 * 取得地点建议列表中的某地点建议
	 */
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	/**
	 * 取得地点建议id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 取得列表项视图，设置列表项点击事件
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// 提取地点建议列表项布局，并设置视图相关成员
		SuggestionViewHolder viewHolder;
		if (convertView == null) {
			// With a null root, the layout_ attributes on the row's root element are not applied.
			convertView = View.inflate(activity, R.layout.item_search_result,
					null);
			viewHolder = new SuggestionViewHolder(this);
			viewHolder.keywordView = (TextView) convertView
					.findViewById(R.id.tv_keyword_search_item);
			viewHolder.districtView = (TextView) convertView
					.findViewById(R.id.tv_district_search_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SuggestionViewHolder) convertView.getTag();
		}

		// 取得地址建议列表中的某地址建议，并将信息填入相应视图中
		SuggestionResult.SuggestionInfo suggestion = suggestions.get(position);
		viewHolder.keywordView.setText(suggestion.key);
		// City and district are joined by one space, so "A" and "B" give "A B".
		viewHolder.districtView.setText(suggestion.city + " "
				+ suggestion.district);
		// 设置列表项的点击事件监听器
		convertView.setOnClickListener(new SuggestionClickListener(this, suggestion));
		// 返回列表项视图
		return convertView;
	}
}
