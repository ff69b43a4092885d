/*
 * Dialog button listener with an empty onClick. Pressing its button changes no activity state,
 * unlike OrderQueryConfirmListener, which clears the history.
 */
package superman.express.activity;

import android.content.DialogInterface;

class OrderQueryCancelListener implements DialogInterface.OnClickListener{
	final OrderQueryActivity activity;
	
	OrderQueryCancelListener(OrderQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
