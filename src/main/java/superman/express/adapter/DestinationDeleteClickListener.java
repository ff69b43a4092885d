/*
 * Handles a tap on a destination row's delete area: shows a short toast, then closes the row's
 * swipe layout so it slides back shut.
 */
package superman.express.adapter;

import android.view.View;

import superman.express.util.AppUtil;

class DestinationDeleteClickListener implements View.OnClickListener {
	final DestinationAdapter owner;

DestinationDeleteClickListener(DestinationAdapter owner, DestinationViewHolder viewHolder) {
	super();
	this.owner = owner;
	this.viewHolder = viewHolder;
}

	private final DestinationViewHolder viewHolder;
	@Override
	public void onClick(View arg0) {
		AppUtil.showShortToast(owner.activity, "DELETE");
		viewHolder.swipeLayout.close();
	}

}
