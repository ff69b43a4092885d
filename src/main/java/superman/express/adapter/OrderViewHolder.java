/*
 * Caches the child views of one order row, together with the order shown in it and the
 * OrderAdapter that owns the row.
 */
package superman.express.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import superman.express.beans.Order;

class OrderViewHolder {
	public LinearLayout contentLayout;
	public TextView stateView;
	public TextView trackNoView;
	public TextView timeView;
	public TextView companyView;
	public TextView messageView;
	public SwipeLayout swipeLayout;
	public Order order;
	public TextView deleteView;
	final OrderAdapter owner;

	OrderViewHolder(OrderAdapter owner) {
		this.owner = owner;
	}
}
