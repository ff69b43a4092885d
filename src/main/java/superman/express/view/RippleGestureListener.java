/*
 * Gesture callbacks for MaterialRippleLayout that record whether a long press was consumed;
 * PerformClickRunnable checks this before clicking.
 */
package superman.express.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MaterialRippleLayout rippleLayout;

	RippleGestureListener(MaterialRippleLayout rippleLayout) {
		super();
		this.rippleLayout = rippleLayout;
	}

	public boolean onDown(MotionEvent event) {
		this.rippleLayout.longPressed = false;
		return super.onDown(event);
	}

	public void onLongPress(MotionEvent event) {
		// longPressed is true only if the child handled the long click. A persistent ripple is
		// exited before a new one animates.
		this.rippleLayout.longPressed = this.rippleLayout.childView.performLongClick();
		if (this.rippleLayout.longPressed) {
			if (this.rippleLayout.ripplePersistent) {
				this.rippleLayout.exitRipple(null);
			}
			this.rippleLayout.animateRipple();
		}
	}
}
