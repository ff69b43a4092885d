/*
 * Click listener that finishes QueryOrderResultActivity, closing the tracking-result screen.
 */
package superman.express.activity;

import android.view.View;

class QueryOrderResultBackListener implements View.OnClickListener {
	final QueryOrderResultActivity activity;
	
	QueryOrderResultBackListener(QueryOrderResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
