/*
 * Replacement of the ExpandableLayout library (not served): a vertical layout whose first child is
 * the header and whose second child is the content, shown and hidden by a tap on the header.
 */
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

	private OnExpandChangeListener listener;

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		getChildAt(1).setVisibility(GONE);
		getChildAt(0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean open = getChildAt(1).getVisibility() != VISIBLE;
				getChildAt(1).setVisibility(open ? VISIBLE : GONE);
				if (listener != null) {
					listener.onExpandChange(open);
				}
			}
		});
	}

	public void setOnExpandChangeListener(OnExpandChangeListener listener) {
		this.listener = listener;
	}
}
