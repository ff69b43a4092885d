/*
 * Click listener that closes the OrderDetailActivity2 it was built with, ending that screen.
 */
package superman.express.activity;

import android.view.View;

class OrderDetailBackListener implements View.OnClickListener {
	final OrderDetailActivity2 activity;
	
	OrderDetailBackListener(OrderDetailActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
