/*
 * Looks up the completed order at index id, narrowed to int, and asks the API client to fetch it
 * for the refresh handler.
 */
package superman.express.activity;

import superman.express.api.ApiClient;

/**
 * Fetches a completed order afresh before its detail opens.
 */
class OrderDetailFetchThread implements Runnable {
	final OrderListActivity activity;
	private final long id;

	OrderDetailFetchThread(OrderListActivity activity, long id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void run() {
		ApiClient.getInstance().getOrderDetail(activity.refreshHandler, activity.completedOrders.get((int) id).getOid());
	}
}
