/*
 * Receives the time picked in TimeSelectorDialog and submits it. It builds a PostExpressRequest
 * from the stored user's captcha and uid plus the row's oid and cid, and posts it with the
 * adapter's handler. When offline it posts a network-problem message to that handler instead, and
 * no request is built or sent.
 */
package superman.express.adapter;

import superman.express.api.ApiClient;
import superman.express.beans.reqeust.PostExpressRequest;
import superman.express.callback.StringCallback;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class TimeSelectedCallback implements StringCallback {
	final TimeSelectorClickListener parent;
	

TimeSelectedCallback(TimeSelectorClickListener parent, ExpressViewHolder viewHolder) {
	super();
	this.parent = parent;
	this.viewHolder = viewHolder;
}

	private final ExpressViewHolder viewHolder;
	@Override
	public void handleResult(String time) {
		if (AppUtil.isNetworkAvailable(parent.owner.fragment.getActivity())) {
			PostExpressRequest request = new PostExpressRequest();
			request.setCaptcha(UserStore.getUser().getCaptcha());
			request.setUid(UserStore.getUser().getUid());
			request.setOid(viewHolder.express.getOid());
			request.setCid(viewHolder.express.getCid());
			request.setTime(time);
			ApiClient.getInstance().postExpress(parent.owner.handler, request);
		} else {
			parent.owner.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}
	}

}
