package superman.express.activity;

/**
 * Loads the order lists again, after an order changed.
 */
class OrderListReloadThread extends OrderListLoadThread {

	/**
	 * Behaves exactly as OrderListLoadThread; only the type differs.
	 */
	OrderListReloadThread(OrderListActivity activity) {
		super(activity);
	}
}
