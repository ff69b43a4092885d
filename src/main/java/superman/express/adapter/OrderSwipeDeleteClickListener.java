/*
 * Handles the delete area of a swiped order row: starts an OrderQueryTask on a new thread with
 * this listener and the row's position, then closes the swipe.
 */
package superman.express.adapter;

import android.view.View;

class OrderSwipeDeleteClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	

OrderSwipeDeleteClickListener(OrderAdapter owner, OrderViewHolder viewHolder, int position) {
	super();
	this.adapter = owner;
	this.viewHolder = viewHolder;
	this.position = position;
}

	private final OrderViewHolder viewHolder;
	private final int position;
	@Override
	public void onClick(View v) {
		new Thread(new OrderQueryTask(this, position)).start();
		viewHolder.swipeLayout.close();
	}

}
