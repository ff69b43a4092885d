/*
 * Click listener that closes the AboutUsActivity it was built with, whatever view was clicked.
 */
package superman.express.activity;

import android.view.View;

class AboutUsFinishListener implements View.OnClickListener {

	final AboutUsActivity activity;
	
	AboutUsFinishListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
