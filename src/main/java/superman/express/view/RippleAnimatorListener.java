/*
 * At the end of a ripple animation, resets radius and alpha unless the ripple is held. It runs the
 * optional end action when the layout's runEndAction flag allows it.
 */
package superman.express.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleAnimatorListener extends AnimatorListenerAdapter {
	final MaterialRippleLayout rippleLayout;
	private final Runnable endAction;

	RippleAnimatorListener(MaterialRippleLayout rippleLayout, Runnable endAction) {
		super();
		this.rippleLayout = rippleLayout;
		this.endAction = endAction;
	}

	public void onAnimationEnd(Animator animation) {
		if (!this.rippleLayout.isRippleHeld) {
			this.rippleLayout.setRadius(0.0f);
			this.rippleLayout.setRippleAlpha(this.rippleLayout.restingAlpha);
		}
		if (this.endAction != null && this.rippleLayout.runEndAction) {
			this.endAction.run();
		}
		// The child is unpressed even when the end action is skipped.
		this.rippleLayout.childView.setPressed(false);
	}
}
