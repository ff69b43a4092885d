/*
 * Connects the pull-to-refresh list to the fragment. A refresh reloads through loadData(null). A
 * load-more fetches dispatch orders for the fragment's current status and page.
 */
package superman.express.fragment;

import com.maxwin.view.XListView;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class ExpressListRefreshListener implements XListView.IXListViewListener{
	
	final ExpressListFragment fragment;
	
	ExpressListRefreshListener(ExpressListFragment fragment){
		this.fragment = fragment ; 
	}

	//重新加载列表
	@Override
	public void onRefresh() {
		fragment.loadData(null);
		
	}

	//加载更多
	@Override
	public void onLoadMore() {
		if (AppUtil.isNetworkAvailable(fragment.getActivity())) {
			// This listener never changes page, so each call asks for the page value the fragment
			// holds at that moment; results reach fragment.handler through ExpressListCallback.
			ApiClient.getInstance().getDispatchUsers(fragment.handler,
					fragment.status, fragment.page);
		} else {
			//无网络
			fragment.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}
		
	}

}
