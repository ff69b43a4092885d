/*
 * Each click shows a cancelable loading dialog and starts a new reload thread; the refresh handler
 * closes the dialog when any answer arrives.
 */
package superman.express.activity;

import android.view.View;

/**
 * The refresh button loads the order lists again.
 */
class OrderListRefreshListener implements View.OnClickListener {
	final OrderListActivity activity;

	OrderListRefreshListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loading.showCancelable("加载中...", true);
		new OrderListReloadThread(activity).start();
	}
}
