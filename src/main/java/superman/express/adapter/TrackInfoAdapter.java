/*
 * Draws tracking messages as a vertical timeline, taking each row's text from its
 * "orderMessageTime" and "orderMessageItem" map values. Each row has a dot, a line segment above
 * and below it, a time and a message. getView hides the segment above the first row and below the
 * last, so the line runs only between entries. It colours the first row superBlue and the rest
 * text_black_61. No row is enabled, so none can be clicked or selected.
 */
package superman.express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import superman.express.activity.R;

public class TrackInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private int[] icons;
	Context context;

	/**
	 * 构造函数,初始化成员变量
	 * 
	 * @param context
	 *            上下文
	 * @param items
	 *            消息映射列表
	 */
	public TrackInfoAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		// Three dot images, used in turn by position.
		icons = new int[] { R.drawable.icon_wl1, R.drawable.icon_wl2,
				R.drawable.icon_wl3 };
	}

	/**
	 * 取得列表项数目
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * 取得指定位置的列表项
	 */
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * 取得列表项id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 取得列表指定位置视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TrackInfoViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new TrackInfoViewHolder();
			// 设置订单信息列表项布局，并获取相关视图
			convertView = this.inflater.inflate(
					R.layout.item_trackinfo_order_detail, null);
			viewHolder.midDotView = (ImageView) convertView
					.findViewById(R.id.ivMidDot);
			viewHolder.topSliceView = (ImageView) convertView
					.findViewById(R.id.ivTopSlice);
			viewHolder.bottomSliceView = (ImageView) convertView
					.findViewById(R.id.ivBottomSlice);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.orderMessageTime);
			viewHolder.messageView = (TextView) convertView
					.findViewById(R.id.orderMessageItem);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TrackInfoViewHolder) convertView.getTag();
		}

		// The dot cycles through the three icons, so position 4 gives 4 % 3 = 1, the second icon.
		viewHolder.midDotView.setBackgroundResource(icons[position
				% icons.length]);
		viewHolder.topSliceView.setBackgroundResource(R.drawable.x3);
		viewHolder.bottomSliceView.setBackgroundResource(R.drawable.x3);
		// Each branch sets visibility both ways because a recycled row may have hidden a segment
		// for its earlier position; with a single item both segments are hidden.
		if (position == getCount() - 1) {
			viewHolder.bottomSliceView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.bottomSliceView.setVisibility(View.VISIBLE);
		}
		if (position == 0) {
			viewHolder.topSliceView.setVisibility(View.INVISIBLE);
			viewHolder.timeView.setTextColor(context.getResources().getColor(
					R.color.superBlue));
			viewHolder.messageView.setTextColor(context.getResources().getColor(
					R.color.superBlue));
		} else {
			viewHolder.topSliceView.setVisibility(View.VISIBLE);
			viewHolder.timeView.setTextColor(context.getResources().getColor(
					R.color.text_black_61));
			viewHolder.messageView.setTextColor(context.getResources().getColor(
					R.color.text_black_61));
		}
		// 设置订单时间相关视图
		viewHolder.timeView
				.setText((String) items.get(position).get("orderMessageTime"));
		viewHolder.messageView.setText((String) items.get(position).get(
				"orderMessageItem"));
		// 返回列表项视图
		return convertView;
	}

	/**
	 * Together with isEnabled returning false, this makes the list treat every row as disabled.
	 */
	public boolean areAllItemsEnabled() {
		return false;
	}

	public boolean isEnabled(int position) {
		return false;
	}

}
