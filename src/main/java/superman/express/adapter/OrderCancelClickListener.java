/*
 * Handles a tap in an express row by requesting getDispatchOrder for the row's order id with the
 * adapter's handler, or by posting a network-problem message when offline. The swipe is closed in
 * both cases.
 */
package superman.express.adapter;

import android.view.View;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class OrderCancelClickListener implements View.OnClickListener {
	final ExpressAdapter owner;

OrderCancelClickListener(ExpressAdapter owner, ExpressViewHolder viewHolder) {
	super();
	this.owner = owner;
	this.viewHolder = viewHolder;
}

	private final ExpressViewHolder viewHolder;
	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkAvailable(owner.fragment.getActivity())) {
			ApiClient.getInstance().getDispatchOrder(owner.handler, viewHolder.express.getOid());
		} else {
			owner.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}
		viewHolder.swipeLayout.close();
	}

}
