/*
 * Opens OrderDetailActivity2 for one order with request code 232323. It passes the order id as
 * "oid" and, as "position", the row's index in the adapter's orders list at the time the row was
 * bound.
 */
package superman.express.adapter;

import android.content.Intent;
import android.view.View;

import superman.express.activity.OrderDetailActivity2;
import superman.express.beans.Order;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	
OrderDetailClickListener(OrderAdapter owner, Order order, int position) {
	super();
	this.owner = owner;
	this.order = order;
	this.position = position;
}

	private final Order order;
	private final int position;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, OrderDetailActivity2.class);
		intent.putExtra("oid", order.getOid());
		intent.putExtra("position", position);
		owner.activity.startActivityForResult(intent, 232323);
	}

}
