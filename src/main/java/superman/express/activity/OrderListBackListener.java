/*
 * Click listener whose only action is finishing the OrderListActivity2 passed to its constructor.
 */
package superman.express.activity;

import android.view.View;

class OrderListBackListener implements View.OnClickListener {
	final OrderListActivity2 activity;
	
	OrderListBackListener(OrderListActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
