/*
 * Applies the results of express-list requests to ExpressListFragment. A first-page result
 * replaces the adapter's data and resets page to 1, a load-more result appends and increments
 * page, and failures show toasts. Every message first stops the list view's refresh and load-more
 * indicators. The adapter is created on the first successful result of either kind and reused
 * after that.
 */
package superman.express.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import superman.express.activity.R;
import superman.express.adapter.ExpressAdapter;
import superman.express.beans.Express;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

/**处理快递列表网络请求返回的数据*/
class ExpressListHandler extends Handler{
	
	final ExpressListFragment fragment;
	

	ExpressListHandler(ExpressListFragment expressFragment) {
		super();
		this.fragment = expressFragment;
	}


	private List<Express> expresses;

	
	
	@Override
	public void handleMessage(Message msg) {
		if(fragment.listView!=null){
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
		switch (msg.what) {
		/**获取快递单信息成功*/
		case 3400:
			expresses = (List<Express>) msg.obj;
			// A refresh always restarts paging; for example, after three pages were loaded, page
			// goes back to 1.
			fragment.page = 1;
			if (fragment.adapter == null) {
				fragment.adapter = new ExpressAdapter(fragment, expresses,
						fragment.status);
				fragment.listView
						.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.setExpresses(expresses);
			}
			
			if(fragment.emptyLayout!=null){
				// The empty view is shown only when the first page is null or empty.
				if(expresses==null||expresses.size()==0){
					fragment.emptyLayout.setVisibility(View.VISIBLE);
				}else{
					fragment.emptyLayout.setVisibility(View.GONE);
				}
			}
			break;
		/**获取快递单信息失败*/
		case 3401:
			AppUtil.showShortToast(fragment.activity, "获取快递信息失败");
			break;
		/**加载更多快递单成功*/
		case 3500:
			
			expresses = (List<Express>) msg.obj;
			// page counts the pages loaded and rises only on success, so a failed load-more (3501)
			// leaves it unchanged.
			fragment.page++;
			if (fragment.adapter == null) {
				fragment.adapter = new ExpressAdapter(fragment, expresses,
						fragment.status);
				fragment.listView
						.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.addExpresses(expresses);
			}
			// Load-more can hide the empty view but never shows it, so an empty extra page leaves
			// the screen as it was.
			if(fragment.emptyLayout!=null&&expresses!=null){
				if(expresses.size()==0){
					
				}else{
					fragment.emptyLayout.setVisibility(View.GONE);
				}
			}
			
		
			break;
		/**加载更多快递单失败*/
		case 3501:
			AppUtil.showShortToast(fragment.activity, "获取更多快递信息失败");
			break;
			case 301:
				new UpdateDialog(
						fragment.getActivity()).showLoginElsewhere();
				break;
		
		/**网络问题提醒*/
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(fragment.activity, fragment
					.getString(R.string.alert_no_network));
			break;
		}
	}
}
