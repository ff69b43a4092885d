package superman.express.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Fades the share button out while it is pressed and back in on release or cancel.
 */
class CompletedOrderTouchListener implements View.OnTouchListener {
	final CompletedOrderFragment fragment;

	CompletedOrderTouchListener(CompletedOrderFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.shareButton.startAnimation(fragment.fadeOutAnimation);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			fragment.shareButton.startAnimation(fragment.fadeInAnimation);
			break;
		}
		// Returning false lets the click still go through to the view.
		return false;
	}
}
