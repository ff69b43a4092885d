/*
 * Deferred click delivery for MaterialRippleLayout. Unless a long press already fired, it clicks
 * the wrapped child, or, inside a list, reports an item click to the enclosing AdapterView.
 */
package superman.express.view;

import android.widget.AdapterView;

class PerformClickRunnable implements Runnable {
	final MaterialRippleLayout rippleLayout;

	PerformClickRunnable(MaterialRippleLayout rippleLayout) {
		this.rippleLayout = rippleLayout;
	}

	private void performAdapterItemClick(AdapterView adapterView) {
		long id;
		int position = adapterView.getPositionForView(this.rippleLayout);
		if (adapterView.getAdapter() != null) {
			id = adapterView.getAdapter().getItemId(position);
		} else {
			// Without an adapter the item id falls back to 0.
			id = 0;
		}
		// getPositionForView returns -1 when the layout is not among the adapter's views, so no
		// click is sent.
		if (position != -1) {
			adapterView.performItemClick(this.rippleLayout, position, id);
		}
	}

	public void run() {
		if (!this.rippleLayout.longPressed) {
			if (this.rippleLayout.getParent() instanceof AdapterView) {
				performAdapterItemClick((AdapterView) this.rippleLayout.getParent());
			} else if (this.rippleLayout.adapterItem) {
				performAdapterItemClick(this.rippleLayout.findAdapterView());
			} else {
				this.rippleLayout.childView.performClick();
			}
		}
	}
}
