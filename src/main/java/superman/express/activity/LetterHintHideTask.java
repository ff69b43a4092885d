/*
 * Runnable that hides the letter list's overlay, using GONE so the view also gives up its layout
 * space.
 */
package superman.express.activity;

import android.view.View;

class LetterHintHideTask implements Runnable {

	final LetterListActivity activity;
	
	LetterHintHideTask(LetterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlay.setVisibility(View.GONE);
	}

}
