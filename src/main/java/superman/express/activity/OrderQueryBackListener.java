/*
 * Click listener that finishes the OrderQueryActivity it holds, leaving that screen.
 */
package superman.express.activity;

import android.view.View;

class OrderQueryBackListener implements View.OnClickListener {
	final OrderQueryActivity activity;
	
	OrderQueryBackListener(OrderQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
