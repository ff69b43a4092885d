/*
 * Caches the company and tracking-number text views of one history row.
 */
package superman.express.adapter;

import android.widget.TextView;

/**
 * 用于追踪历史的视图容器
 * 
 */
class TrackHistoryViewHolder {
	public TextView trackNoView;
	public TextView companyView;
}
