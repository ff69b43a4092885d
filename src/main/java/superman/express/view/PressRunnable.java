/*
 * Delayed press start for MaterialRippleLayout: clears the pending flag, forwards the saved touch
 * to the child, marks it pressed, and starts a persistent ripple.
 */
package superman.express.view;

import android.view.MotionEvent;

final class PressRunnable implements Runnable {
	final MaterialRippleLayout rippleLayout;
	private final MotionEvent motionEvent;

	public PressRunnable(MaterialRippleLayout rippleLayout, MotionEvent event) {
		this.rippleLayout = rippleLayout;
		this.motionEvent = event;
	}

	public void run() {
		this.rippleLayout.pendingPress = false;
		// Long-click is turned off before forwarding the event to the child.
		this.rippleLayout.childView.setLongClickable(false);
		this.rippleLayout.childView.onTouchEvent(this.motionEvent);
		this.rippleLayout.childView.setPressed(true);
		if (this.rippleLayout.ripplePersistent) {
			this.rippleLayout.startRipple();
		}
	}
}
