/*
 * Replacement of the TagView library's view (the library is not served): tags as rounded labels
 * that flow into lines. drawTags() redraws them after a tag changed.
 */
package me.kaede.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagView extends ViewGroup {

	private final List<Tag> tags = new ArrayList<Tag>();
	private OnTagClickListener listener;
	private final int margin;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
	}

	public void addTag(Tag tag) {
		tags.add(tag);
		drawTags();
	}

	public void drawTags() {
		removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			final Tag tag = tags.get(i);
			final int position = i;
			TextView view = new TextView(getContext());
			view.setText(tag.text);
			view.setTextColor(tag.tagTextColor);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
			view.setPadding(margin * 2, margin, margin * 2, margin);
			GradientDrawable background = new GradientDrawable();
			background.setColor(tag.layoutColor);
			background.setCornerRadius(tag.radius);
			view.setBackground(background);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onTagClick(tag, position);
					}
				}
			});
			addView(view);
		}
	}

	public Tag getTagAt(int index) {
		return tags.get(index);
	}

	public List<Tag> getTags() {
		return tags;
	}

	public int getCount() {
		return tags.size();
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = Integer.MAX_VALUE;
		}
		int x = margin, y = margin, lineHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			if (x + child.getMeasuredWidth() + margin > width && x > margin) {
				x = margin;
				y += lineHeight + margin;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth() + margin;
			widest = Math.max(widest, x);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		int height = getChildCount() == 0 ? 0 : y + lineHeight + margin;
		setMeasuredDimension(width == Integer.MAX_VALUE ? widest : width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = margin, y = margin, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x + child.getMeasuredWidth() + margin > width && x > margin) {
				x = margin;
				y += lineHeight + margin;
				lineHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + margin;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
