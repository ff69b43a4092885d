/*
 * Asks the server to add the row's cid to favorites. It shows a loading dialog and sends the
 * request with the adapter's handler; when offline it only posts a network-problem message.
 * FavoriteMessageHandler cancels its owner's loadingDialog on every message.
 */
package superman.express.adapter;

import android.view.View;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class FavoriteAddClickListener implements View.OnClickListener {
	final ExpressAdapter owner;
	
FavoriteAddClickListener(ExpressAdapter owner, ExpressViewHolder viewHolder) {
	super();
	this.owner = owner;
	this.viewHolder = viewHolder;
}

	private final ExpressViewHolder viewHolder;
	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkAvailable(owner.fragment.getActivity())) {			
			owner.loadingDialog.show("正在添加收藏..");
			ApiClient.getInstance().addFavoriteCourier(owner.handler, viewHolder.express.getCid());
		} else {
			owner.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}
	}

}
