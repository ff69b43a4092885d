/*
 * Click listener that finishes RealtimePositionActivity when its view is tapped.
 */
package superman.express.activity;

import android.view.View;

class RealtimePositionBackListener implements View.OnClickListener {
	final RealtimePositionActivity activity;
	
	RealtimePositionBackListener(RealtimePositionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
