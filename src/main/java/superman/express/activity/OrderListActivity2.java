/*
 * Lists the logged-in user's orders in a pull-to-refresh list that holds unfinished orders
 * (newOrders) and completed ones (orders). Refresh and load-more each run on a thread started with
 * this activity, and results come back through OrderListHandler. refreshList pushes both lists
 * into OrderAdapter and ends the list's refresh and load indicators. When a detail screen returns
 * code 20000, only that row's status is requested again.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.maxwin.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import superman.express.R;
import superman.express.adapter.OrderAdapter;
import superman.express.beans.Order;
import superman.express.preferences.UserStore;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;

public class OrderListActivity2 extends Activity{
	final private String TAG="OrderListActivity";
	
	private TitleBar titleBar;
	XListView listView;//下拉列表控件
	/**
	 * Set back to 1 by every refreshList call.
	 */
	int page=1;
	ArrayList<Order> newOrders;//未完成快递列表
	ArrayList<Order> orders;//完成快递列表
	OrderAdapter orderAdapter;
	ProgressDialogHelper loadingDialog;
	
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	
	Handler handler=new OrderListHandler(this);
	/**
	 * The first call creates the adapter and later calls only reset its data. Both indicators are
	 * stopped, whichever gesture started the load.
	 */
	final void refreshList(){
		if(orderAdapter==null){
			//创建适配器
			orderAdapter=new OrderAdapter(this,newOrders,orders);
			listView.setAdapter(orderAdapter);
		}else{
			//更新内容
			orderAdapter.resetOrders(newOrders, orders);
		}
		//当内容为空的时候设置空的view;
		listView.setEmptyView(emptyLayout);
		page=1;
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist2);
		//获取控件
		initView();
		//添加监听器
		initListener();
		// When no user is logged in, a toast shows and nothing loads, so the list never gets an
		// adapter.
		if(!UserStore.getUser().isLogin()){
			Toast.makeText(OrderListActivity2.this, "抱歉，未能找到该用户结果", Toast.LENGTH_LONG).show();
			return;
		}
		//显示进度圈
		loadingDialog.showCancelable("加载中...", true);
		// The progress dialog is shown before the thread starts, so it is visible for the whole
		// first load.
		loadData();
	}
	private void initView(){
		titleBar=new TitleBar(this);
		titleBar.setTitle("我的寄件");
		titleBar.setLeftButton(R.drawable.icon_back, new OrderListBackListener(this));
		loadingDialog=new ProgressDialogHelper(this);
		emptyLayout=(RelativeLayout) findViewById(R.id.rl_empty_layout);
		emptyText=(TextView) emptyLayout.findViewById(R.id.tv_empty_layout);
		emptyText.setText("尚无订单信息");
		listView=(XListView) findViewById(R.id.completedList);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);
	}
	private void initListener(){
		listView.setXListViewListener(new OrderListLoadListener(this));
	}
	
	
	final void loadData(){
		//加载订单数据
		new OrderListRefreshThread(this).start();
	}
	final void loadMoreData(){
		//加载更多订单数据
		new OrderListLoadMoreThread(this).start();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 232323 with result code 20000, the code OrderDetailActivity2 sets,
		// refreshes a row. For example, a returned position of 3 requests the status of row 3,
		// while -1 is ignored.
		if(requestCode==232323&&resultCode==20000){
			int position=intent.getIntExtra("position", -1);
			if(orderAdapter!=null&&position!=-1){
				orderAdapter.requestOrderStatus(position);
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	@Override
	protected void onDestroy() {
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
	
}
