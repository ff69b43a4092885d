/*
 * Replacement of the XListView library (not served): a ListView that asks its listener to refresh
 * when pulled down from the top, and to load more when its footer is tapped or, with auto load,
 * when the last row shows.
 */
package com.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	private IXListViewListener listener;
	private boolean pullRefresh = true;
	private boolean pullLoad;
	private boolean autoLoad;
	private boolean refreshing;
	private boolean loading;
	private float downY = -1;
	private final TextView footer;
	private final float pullDistance;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		int pad = (int) (pullDistance / 4);
		footer.setPadding(pad, pad, pad, pad);
		footer.setText("查看更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// Unlike the library, which keeps its own scroll listener and passes events on to the
		// app's, a later setOnScrollListener call here replaces this one and stops auto load.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(footer, null, false);
		} else if (!enable && getFooterViewsCount() > 0) {
			removeFooterView(footer);
		}
	}

	public void setAutoLoadEnable(boolean enable) {
		autoLoad = enable;
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	private void loadMore() {
		if (pullLoad && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	/**
	 * No header view is shown here: unlike the library, a pull gives no feedback, and refresh
	 * fires only on release after 60dp.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
			if (downY >= 0 && atTop && ev.getY() - downY > pullDistance && pullRefresh && !refreshing && listener != null) {
				refreshing = true;
				listener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (autoLoad && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}

	/** The listener's calls: onRefresh when pulled down from the top, onLoadMore for more rows. */
	public interface IXListViewListener {

		void onRefresh();

		void onLoadMore();
	}
}
