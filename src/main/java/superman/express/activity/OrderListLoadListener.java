package superman.express.activity;

import com.maxwin.view.c_2;

/**
 * Pull-to-refresh callbacks: a reloads from the start, b loads the next page.
 */
class OrderListLoadListener implements c_2 {
	final OrderListActivity2 activity;

	OrderListLoadListener(OrderListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.loadData();
	}

	@Override
	public void b() {
		activity.loadMoreData();
	}
}
