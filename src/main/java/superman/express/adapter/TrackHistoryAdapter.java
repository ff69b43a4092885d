/*
 * Shows a newest-first history of tracked shipments, each stored as a map with "allName" and
 * "trackNo" string values. addItem drops an earlier entry with the same pair and puts the new one
 * at the top. clearItems swaps in an empty list. getView recycles rows through a
 * TrackHistoryViewHolder kept as the view tag.
 */
package superman.express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import superman.express.activity.R;

public class TrackHistoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	Context context;

	/**
	 * 构造函数,初始化成员变量
	 * 
	 * @param context
	 *            上下文
	 * @param items
	 *            订单消息映射列表
	 */
	public TrackHistoryAdapter(Context context,
			List<Map<String, Object>> items) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	/**
	 * 清空追踪记录
	 */
	public void clearItems() {
		// A fresh list is used, so the list passed to the constructor keeps its entries.
		this.items = new ArrayList<Map<String, Object>>();
		this.notifyDataSetChanged();
	}

	/**
	 * 取得列表项数目
	 */
	public int getCount() {
		return this.items.size();
	}

	/**
	 * 在追踪记录列表中插入追踪记录
	 * 
	 * @param item
	 *            追踪记录
	 */
	public void addItem(Map<String, Object> item) {
		// A null list is replaced by an empty one before the search.
		if (this.items == null)
			this.items = new ArrayList<Map<String, Object>>();
		// Both stored values are cast to String and compared with equals. Only the first entry
		// matching both keys is removed, so adding a new B to [A, B, C] yields [B, A, C].
		for (int i = 0; i < this.items.size(); i++) {
			if (((String) this.items.get(i).get("trackNo")).equals(item
					.get("trackNo"))
					&& ((String) this.items.get(i).get("allName")).equals(item
							.get("allName"))) {
				this.items.remove(i);
				break;
			}
		}
		// Inserting at index 0 keeps the latest item on top.
		this.items.add(0, item);
		this.notifyDataSetChanged();
	}

	/**
	 * 取得指定位置的列表项
	 */
	public Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * 取得列表项id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 取得列表项视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TrackHistoryViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new TrackHistoryViewHolder();
			// 为列表项设置相关视图
			convertView = this.inflater.inflate(R.layout.item_trackhistory,
					null);
			viewHolder.companyView = (TextView) convertView
					.findViewById(R.id.trackCompany);
			viewHolder.trackNoView = (TextView) convertView
					.findViewById(R.id.trackNo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TrackHistoryViewHolder) convertView.getTag();
		}
		// 取得订单消息映射列表项，并填写至相应视图（快递公司，追踪号）
		viewHolder.companyView.setText(((String) this.items.get(position)
				.get("allName")).trim());
		viewHolder.trackNoView.setText(((String) this.items.get(position).get(
				"trackNo")).trim());
		return convertView;
	}

}
