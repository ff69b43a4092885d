/*
 * Shows the express list for one status in a pull-to-refresh XListView, with refresh, load-more
 * and auto-load enabled. The constructor sets the status and a title. loadData runs once the
 * activity exists and either requests page 0 of dispatch users for that status through ApiClient,
 * whose reply goes to the handler, or sends the no-network code. Refresh and load-more events go
 * to a listener built around this fragment.
 */
package superman.express.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.maxwin.view.XListView;

import superman.express.activity.R;
import superman.express.adapter.ExpressAdapter;
import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

public class ExpressListFragment extends BaseFragment {
	XListView listView;
	RelativeLayout emptyLayout;
	private TextView emptyText;

	ExpressAdapter adapter;

	int page = 0;
	int status;

	/**
	 * Receives the getDispatchUsers response and the no-network message.
	 */
	Handler handler = new ExpressListHandler(this);

	/** Used when the fragment is recreated; loadData takes the saved status. */
	public ExpressListFragment() {
	}

	public ExpressListFragment(int status) {
		this.status = status;
		// Only statuses 1, 2 and 3 get a title. Any other value leaves title null, which getTitle
		// turns into an empty string.
		switch (status) {
		case 1:
			title = "未预约";
			break;
		case 2:
			title = "已预约";
			break;
		case 3:
			title = "已签收";
			break;
		}
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_expresslist, null);
		listView = (XListView) rootView
				.findViewById(R.id.xlv_expresslist_activity);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);
		emptyLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_empty_layout);
		emptyText = (TextView) emptyLayout.findViewById(R.id.tv_empty_layout);
		emptyText.setText("尚无快件信息");
		// Listeners are bound as soon as the view exists, before loadData runs.
		bindListeners();
		return rootView;
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// The empty constructor leaves status at 0, so a recreated fragment needs the saved
			// value before it asks for the list.
			status = savedInstanceState.getInt("status");
		}
		if (AppUtil.isNetworkAvailable(getActivity()) == true) {
			ApiClient.getInstance().getDispatchUsers(handler, status, 0);
		} else {
			// 100001: no network
			handler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("status", status);
		super.onSaveInstanceState(outState);
	}

	public void bindListeners() {
		listView.setXListViewListener(new ExpressListRefreshListener(this));
	}

}
