/*
 * Runs when the user accepts the receipt confirmation dialog. It asks the server for the row's
 * dispatch status through the adapter's handler, or posts a network-problem message to that same
 * handler when the device is offline.
 */
package superman.express.adapter;

import superman.express.api.ApiClient;
import superman.express.dialog.ConfirmListener;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class ConfirmCallback implements ConfirmListener {
	final ConfirmClickListener parent;
	

ConfirmCallback(ConfirmClickListener parent, ExpressViewHolder viewHolder) {
	super();
	this.parent = parent;
	this.viewHolder = viewHolder;
}

	private final ExpressViewHolder viewHolder;
	@Override
	public void onConfirm() {
		if (AppUtil.isNetworkAvailable(parent.owner.fragment.getActivity())) {
			ApiClient.getInstance().getDispatchStatus(parent.owner.handler, viewHolder.express.getOid());
		} else {
			parent.owner.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}
	}

}
