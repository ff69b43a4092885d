/*
 * Dialog button listener that empties the query history in two steps. It first clears the items
 * shown by historyAdapter, then calls the activity's clearHistory.
 */
package superman.express.activity;

import android.content.DialogInterface;

class OrderQueryConfirmListener implements DialogInterface.OnClickListener{
	final OrderQueryActivity activity;
	
	OrderQueryConfirmListener(OrderQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.historyAdapter.clearItems();
		activity.clearHistory();
		
	}
}
