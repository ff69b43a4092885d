/*
 * Click listener that opens the activity's menuPopup directly below the tapped view. menuPopup
 * must exist before the first click.
 */
package superman.express.activity;

import android.view.View;

class OrderDetailMenuListener implements View.OnClickListener{
	final OrderDetailActivity2 activity;
	
	OrderDetailMenuListener(OrderDetailActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.menuPopup.showAsDropDown(v);
	}
}
