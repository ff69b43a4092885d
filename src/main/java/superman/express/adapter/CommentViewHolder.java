/*
 * Holds the three child views of one comment row, looked up once when the row is inflated, plus
 * the adapter that created it.
 */
package superman.express.adapter;

import android.widget.TextView;

import superman.express.view.RatingBar;

/**
 * 用于显示评论列表项的视图容器类
 * 
 */
class CommentViewHolder {
	RatingBar ratingBar;
	TextView timeView;
	TextView contentView;
	final CommentListAdapter adapter;

	/**
	 * 用于评论列表项的视图容器
	 */
	CommentViewHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
}
