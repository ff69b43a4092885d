package superman.express.activity;

import com.maxwin.view.XListView;

/**
 * Pull-to-refresh callbacks: onRefresh reloads from the start, onLoadMore loads the next page.
 */
class OrderListLoadListener implements XListView.IXListViewListener {
	final OrderListActivity2 activity;

	OrderListLoadListener(OrderListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadData();
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreData();
	}
}
