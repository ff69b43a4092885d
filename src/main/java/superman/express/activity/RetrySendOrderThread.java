package superman.express.activity;

/**
 * Places the order again after it timed out.
 */
class RetrySendOrderThread extends NewOrderThread {

	/**
	 * Overrides nothing, so it runs just as NewOrderThread does.
	 */
	RetrySendOrderThread(SendOrderActivity activity) {
		super(activity);
	}
}
