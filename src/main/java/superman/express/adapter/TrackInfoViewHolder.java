/*
 * Caches the dot, the two line segments and the two text views of one timeline row for
 * TrackInfoAdapter.
 */
package superman.express.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于追踪信息的视图容器. 此类专为TrackInfoAdapter服务，没有访问权限修饰符.
 */
class TrackInfoViewHolder {
	public ImageView midDotView;
	public ImageView topSliceView;
	public ImageView bottomSliceView;
	public TextView timeView;
	public TextView messageView;

}
