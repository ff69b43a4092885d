/*
 * Clears the pressed state of the ripple layout's child view.
 */
package superman.express.view;

class ResetPressedRunnable implements Runnable {
	final MaterialRippleLayout rippleLayout;

	ResetPressedRunnable(MaterialRippleLayout rippleLayout) {
		this.rippleLayout = rippleLayout;
	}

	public void run() {
		this.rippleLayout.childView.setPressed(false);
	}
}
