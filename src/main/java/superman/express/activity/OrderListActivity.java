/*
 * Lists one user's orders in two tabs, pending and completed. onCreate reads the "uid" extra and
 * builds the tabs. Unless uid is "-1", it shows a loading dialog and starts a load thread.
 * fillCompleted and fillPending turn the pendingOrders and completedOrders lists into row maps and
 * attach fresh adapters. A tap on a completed row starts a fetch thread. A tap on a pending row
 * opens the detail screen for a result, and a returned status of 800 or 600 starts a reload
 * thread. Swipe-delete on the completed list starts a delete thread for that position.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.Toast;

import com.zbq.widget.DelSlideListView;
import com.zbq.widget.OnDeleteListener;
import com.zbq.widget.OnSingleTapUpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import superman.express.adapter.OrderListAdapter;
import superman.express.beans.Order;
import superman.express.util.ProgressDialogHelper;
import superman.express.util.AppUtil;
import superman.express.util.ActionAttr;

public class OrderListActivity extends Activity implements
		OnCancelListener, OnItemClickListener, OnDeleteListener, OnSingleTapUpListener {
	ProgressDialogHelper loading;
	private ListView pendingListView;
	DelSlideListView completedListView;
	private LinearLayout refreshLayout;
	ArrayList<Order> completedOrders;
	ArrayList<Order> pendingOrders;
	private String uid;

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlist);
		initViews();
		initListeners();
		Bundle bundle = this.getIntent().getExtras();
		// A missing "uid" extra leaves uid null, and the equals call below then throws.
		this.uid = bundle.getString("uid");
		TabHost tabs = (TabHost) this.findViewById(R.id.tabhost);
		// setup() must run before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		tabs.setup();
		tabs.addTab(tabs
				.newTabSpec("tab1")
				.setIndicator("未完成",
						this.getResources().getDrawable(
								R.drawable.arrow_orderlist))
				.setContent(R.id.scrollPendingListView));
		tabs.addTab(tabs.newTabSpec("tab2").setIndicator("已完成")
				.setContent(R.id.scrollCompletedListView));
		// For "-1" no thread starts, so neither list gets an adapter and both tabs stay empty.
		if (uid.equals("-1")) {
			Toast.makeText(OrderListActivity.this, "抱歉，未能找到该用户结果", Toast.LENGTH_LONG).show();
		} else {
			// The dialog can be cancelled, but onCancel in this class is empty, so cancelling does
			// not stop the thread.
			loading.showCancelable("加载中...", true);
			Thread loadThread = new OrderListLoadThread(this);
			loadThread.start();	
		}
	}

	LinearLayout emptyCompletedLayout;
	LinearLayout emptyPendingLayout;

	private void initViews() {
		loading = new ProgressDialogHelper(this);
		emptyCompletedLayout = (LinearLayout) findViewById(R.id.llEmptyCompleted);
		emptyPendingLayout = (LinearLayout) findViewById(R.id.llEmptyPending);
		// Both empty-state layouts start hidden. Nothing in this class makes them visible.
		emptyCompletedLayout.setVisibility(View.GONE);
		emptyPendingLayout.setVisibility(View.GONE);
		refreshLayout = (LinearLayout) findViewById(R.id.llRefresh);
		completedListView = (DelSlideListView) findViewById(R.id.scrollCompletedListView);
		pendingListView = (ListView) findViewById(R.id.scrollPendingListView);
	}

	private void initListeners() {
		this.completedListView.setOnItemClickListener(this);
		this.pendingListView.setOnItemClickListener(this);
		// These DelSlideListView hooks route swipe-delete and tap events to onDelete, canDelete
		// and onSingleTapUp below.
		this.completedListView.setDeleteListioner(this);
		this.completedListView.setSingleTapUpListenner(this);
		this.refreshLayout.setOnClickListener(new OrderListRefreshListener(this));
	}

	OrderListAdapter completedAdapter;
	OrderListAdapter pendingAdapter;
	List<Map<String, Object>> completedData;
	List<Map<String, Object>> pendingData;

	@SuppressWarnings("deprecation")
	final void fillCompleted() {
		// A new list is built on each call, so calling it again replaces the rows rather than
		// appending to them.
		completedData = new ArrayList<Map<String, Object>>();
		for (Order order : completedOrders) {
			Map<String, Object> item = new HashMap<String, Object>();
			int resId;
			String smallIconName = "icon_" + order.getCcompany();
			resId = getResources().getIdentifier(smallIconName, "drawable",
					getPackageName());
			// A missing company icon resolves to 0, so the default icon named by the icon_default
			// string is used instead.
			if (resId == 0) {
				resId = getResources().getIdentifier(
						getString(R.string.icon_default),
						"drawable", getPackageName());
			}
			item.put("companyImg", resId);
			item.put("tvAddress", order.getAddress());
			item.put("company",
					AppUtil.getCourierName(order.getCcompany()));
			item.put("orderTime", order.getGentime());
			item.put("tvDestination", order.getDestination());
			// The keys put here must match the keys OrderListAdapter reads. The status is stored
			// boxed as an Integer.
			item.put("status", order.getStatus());
			completedData.add(item);
		}
		completedAdapter = new OrderListAdapter(getApplicationContext(),
				completedData);
		completedListView.setAdapter(completedAdapter);
		// Only the completed adapter gets this activity as a listener. fillPending sets none.
		completedAdapter.setListener(this);
	}
	
	/**
	 * Same row building as fillCompleted, but for pendingOrders and the plain pending list.
	 */
	final void fillPending() {
		pendingData = new ArrayList<Map<String, Object>>();
		for (Order order : pendingOrders) {
			Map<String, Object> item = new HashMap<String, Object>();
			int resId;
			String smallIconName = "icon_" + order.getCcompany();
			resId = getResources().getIdentifier(smallIconName, "drawable",
					getPackageName());
			if (resId == 0) {
				resId = getResources().getIdentifier(
						getString(R.string.icon_default),
						"drawable", getPackageName());
			}
			item.put("companyImg", resId);
			item.put("tvAddress", order.getAddress());
			item.put("company",
					AppUtil.getCourierName(order.getCcompany()));
			item.put("orderTime", order.getGentime());
			item.put("tvDestination", order.getDestination());
			item.put("status", order.getStatus());
			pendingData.add(item);
		}
		pendingAdapter = new OrderListAdapter(getApplicationContext(),
				pendingData);
		pendingListView.setAdapter(pendingAdapter);		
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// disable item clicks
		this.completedListView.setOnItemClickListener(null);
		this.pendingListView.setOnItemClickListener(null);
		if (parent.getId() == this.completedListView.getId()) {
			loading.showCancelable("获取订单详情...", true);
			// The adapter's row id goes to the fetch thread, which receives this activity as well.
			Thread getThread = new Thread(new OrderDetailFetchThread(this, id));
			getThread.start();
		} else if (parent.getId() == this.pendingListView.getId()) {
			// The row id is used as an index into pendingOrders. This needs the adapter's ids to
			// equal list positions; any other id may throw or pick the wrong order.
			Order order = pendingOrders.get((int) id);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("order", order);
			bundle.putInt("backStatus", 2);
			intent.putExtras(bundle);
			intent.setAction(ActionAttr.JUMPORDER_ACTION);
			// Request code 232323 must match the case in onActivityResult, or the returned status
			// is ignored.
			startActivityForResult(intent, 232323);
		}
		// enable item clicks again
		this.completedListView.setOnItemClickListener(this);
		this.pendingListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("OrderListActivity");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("OrderListActivity");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	private final String tag = "OrderListActivity";
	Handler handler = new Handler();

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 232323:
			// Only RESULT_OK is handled, and it expects a result intent with extras. For example,
			// status 800 starts a reload while 700 changes nothing.
			if (resultCode == RESULT_OK) {
				Bundle bundle = intent.getExtras();
				int status = bundle.getInt("status");
				if (status == 800 || status == 600) {
					// refresh orders
					if (this.uid.equals("-1")) {
						Toast.makeText(OrderListActivity.this, "抱歉，未能找到该用户结果", Toast.LENGTH_LONG).show();
					} else {
						loading.showCancelable("加载中...", true);
						// Uses the reload thread rather than the first-load thread used in
						// onCreate.
						Thread loadThread = new OrderListReloadThread(this);
						loadThread.start();						
					}
				}
			}
			break;
		}
	}

	SimpleAdapter adapter = null;

	@Override
	public void onSingleTapUp() {
	}

	/**
	 * when delete one item
	 */
	@Override
	public void onDelete(int position) {
		// The position goes to the delete thread, and the dialog stays up while it runs. canDelete
		// returns true, so every row can be swiped away.
		loading.showCancelable("加载中...", true);
		Thread deleteThread = new Thread(new OrderDeleteThread(this, position));
		deleteThread.start();
	}

	@Override
	public boolean canDelete(int position) {
		return true;
	}

	/**
	 * Built during construction, bound to the constructing thread and given this activity.
	 */
	Handler refreshHandler = new OrderListRefreshHandler(this);
}
