package superman.express.activity;

import superman.express.api.ApiClient;

/**
 * Urges the courier: the order is marked (its "taged" flag), the one call the server has for it.
 */
class OrderItemUrgeThread implements Runnable {
	final OrderItemDetailActivity activity;

	OrderItemUrgeThread(OrderItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiClient.getInstance().tagGoodOrder(activity.handler, activity.order.getOid());
	}
}
