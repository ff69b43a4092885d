/*
 * Binds a list of Comment objects to item_comment rows, each showing a grade, a time and some
 * text. getView inflates a row only when no recycled view is passed in. It keeps that row's child
 * views in a CommentViewHolder stored as the view's tag, so later reuses skip the lookups.
 * addComments appends to the list passed to the constructor and refreshes, so the adapter and its
 * caller share one list object.
 */
package superman.express.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import superman.express.activity.R;
import superman.express.beans.Comment;
import superman.express.view.RatingBar;

public class CommentListAdapter extends BaseAdapter {

	// 评论列表
	List<Comment> comments;
	// 上下文
	Context context;

	/**
	 * 构造函数,初始化成员变量
	 * 
	 * @param context
	 *            上下文
	 * @param comments
	 *            评论列表
	 */
	public CommentListAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
	}

	/**
	 * 取得评论列表大小
	 */
	public int getCount() {
		// The row count follows the shared list, so entries added through addComments appear after
		// the refresh.
		return this.comments.size();
	}

	/**
	 * 取得评论列表中的某个评论
	 */
	public Object getItem(int position) {
		return this.comments.get(position);
	}

	/**
	 * 取得评论列表项id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 取得评论列表项视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// 提取评论列表项布局，并设置视图相关成员
		CommentViewHolder viewHolder;
		// A null convertView means there is no row to recycle, so one is inflated and a holder is
		// set as its tag; the else branch depends on that tag being present.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_comment, parent, false);
			viewHolder = new CommentViewHolder(this);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content_comment_item);
			viewHolder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rb_grade_comment_item);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time_comment_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		// 取得评论列表中某个评论项目，并设置视图内容
		Comment comment = comments.get(position);
		// The cast drops any fraction before the value reaches the RatingBar, so 3.9 shows as 3.
		viewHolder.ratingBar.setRating((int) comment.getGrade());
		// Only the text before the first space is shown, so "a b" becomes "a"; a time with no
		// space is shown whole.
		viewHolder.timeView.setText(comment.getTime().split(" ")[0] + "");
		String content = comment.getContent();
		// TextUtils.isEmpty treats null and "" alike, so either one gets the placeholder text.
		if (TextUtils.isEmpty(content)) {
			viewHolder.contentView.setText("该用户比较懒,没有留下什么话..");
		} else {
			viewHolder.contentView.setText(content);
		}
		// 返回列表项视图
		return convertView;
	}

	/**
	 * 添加评论列表
	 * 
	 * @param comments
	 *            评论列表
	 */
	public void addComments(List<Comment> comments) {
		// Appends to the same list object the constructor received, then notifyDataSetChanged
		// makes the list view requery getCount and rebind its rows.
		this.comments.addAll(comments);
		this.notifyDataSetChanged();
	}

}
