/*
 * Click listener that finishes the LetterListActivity it holds, closing the city picker without
 * setting a result.
 */
package superman.express.activity;

import android.view.View;

class LetterListFinishListener implements View.OnClickListener {
	final LetterListActivity activity;
	
	LetterListFinishListener(LetterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
