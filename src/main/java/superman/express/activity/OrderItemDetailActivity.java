/*
 * Shows the details of one order passed in through the launching intent. onCreate finds the views,
 * wires the click listeners, reads the serialized "order" extra and fills the views from it. For
 * status 2 it then starts a background load thread; status 3 instead paints the status text
 * orange. showMessages turns the TrackInfo list held in orderMessages into row maps for a
 * TrackInfoAdapter. The urge button's listener is set from the order's tag flag. A tap on it
 * removes the listener while the urge thread runs, so a second tap starts no second thread.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import superman.express.adapter.TrackInfoAdapter;
import superman.express.beans.Order;
import superman.express.beans.TrackInfo;
import superman.express.util.ProgressDialogHelper;
import superman.express.util.AppUtil;
import superman.express.util.ActionAttr;
import superman.express.util.FinalStaticValues;

public class OrderItemDetailActivity extends Activity implements
		OnClickListener {
	private ImageView companyIcon;
	private TextView courierPhoneView;
	private TextView trackingNoView;
	private TextView timeView;
	private TextView courierNameView;
	private TextView destinationView;
	private TextView orderIdView;
	Order order;
	private LinearLayout detailLayout;
	private TextView addressView;
	private TextView companyView;
	String courierPhone;
	ProgressDialogHelper loading;
	private LinearLayout backLayout;
	private ListView messageListView;
	private Button payButton;
	Button urgeButton;
	TextView statusView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_item_detail);
		initViews();
		setClickListeners();
		// The launching intent must carry extras with an "order" entry. With no extras getExtras()
		// returns null and the next line throws.
		Bundle bundle = this.getIntent().getExtras();
		order = (Order) bundle.getSerializable("order");
		// Runs after order is assigned because every field it fills is read from order.
		fillViews();
		// The thread is built on every create but started only for status 2. Any other status
		// leaves it unstarted.
		Thread loadThread = new OrderItemLoadThread(this);
		if (order.getStatus() == 2) {
			loadThread.start();
		} else if (order.getStatus() == 3) {
			statusView.setText("查询失败");
			statusView.setTextColor(getResources().getColor(R.color.orange));
		}
	}// end of onCreate

	private void initViews() {
		loading = new ProgressDialogHelper(this);
		backLayout = (LinearLayout) findViewById(R.id.commonBackLayout);
		messageListView = (ListView) findViewById(R.id.listView1);
		courierPhoneView = (TextView) findViewById(R.id.tvCourierPhone);
		companyView = (TextView) findViewById(R.id.tvCompany);
		courierNameView = (TextView) findViewById(R.id.tvCourierName);
		timeView = (TextView) findViewById(R.id.tvTime);
		addressView = (TextView) findViewById(R.id.tvAddressTitle);
		destinationView = (TextView) findViewById(R.id.tvDestination);
		companyIcon = (ImageView) findViewById(R.id.companyIcon);
		trackingNoView = (TextView) findViewById(R.id.tvTrackNumber);
		statusView = (TextView) findViewById(R.id.tvStatus);
		detailLayout = (LinearLayout) findViewById(R.id.detailLayout);
		payButton = (Button) findViewById(R.id.btnPay);
		urgeButton = (Button) findViewById(R.id.btnUrge);
		orderIdView = (TextView) this.findViewById(R.id.orderIdView);
	}

	private void fillViews() {
		int resId;
		// The icon name is "icon_" plus the company code. For a code "abc" the lookup is drawable
		// icon_abc in FinalStaticValues.PACKAGE_NAME.
		String packageName = FinalStaticValues.PACKAGE_NAME;
		String smallIconName = "icon_" + order.getCcompany();
		resId = getResources().getIdentifier(smallIconName, "drawable",
				packageName);
		// getIdentifier returns 0 when no such drawable exists. The fallback resolves the drawable
		// named by the icon_default string in this app's own package.
		if (resId == 0) {
			resId = getResources().getIdentifier(
					getString(R.string.icon_default), "drawable",
					getPackageName());
		}
		companyIcon.setBackgroundResource(resId);
		orderIdView.setText(String.valueOf(order.getOid()));
		companyView.setText(AppUtil.getCourierName(order.getCcompany()));
		courierNameView.setText(order.getCname());
		timeView.setText(order.getGentime());
		// Trimming drops the trailing newline when details is empty. "Road 1" plus "" gives "Road
		// 1\n", which is shown as "Road 1".
		addressView.setText((order.getAddress() + "\n" + order.getDetails())
				.trim());
		destinationView.setText(order.getDestination());
		trackingNoView.setText(order.getTracking_no());
		// INVISIBLE hides the button but keeps its space in the layout. The listener logic below
		// still runs for this status.
		if (order.getStatus() == 3) {
			// query failed
			this.urgeButton.setVisibility(View.INVISIBLE);
		}
		// fillViews runs after setClickListeners, so the listener chosen here replaces the one
		// attached there. A tagged order (getTaged() == 1) ends with a gray button and no
		// listener.
		this.urgeButton.setOnClickListener(null);
		if (order.getTaged() == 1) {
			// tag is true
			this.urgeButton.setBackgroundResource(R.drawable.btn_urged_gray);
			this.urgeButton.setOnClickListener(null);
		} else {
			// tag is false
			this.urgeButton.setBackgroundResource(R.drawable.btn_urge_orange);
			this.urgeButton.setOnClickListener(this);
		}
	}

	/**
	 * orderMessages must be non-null before this runs, or the for-each throws. Each TrackInfo
	 * becomes one map keyed by time and context.
	 */
	final void showMessages() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (TrackInfo message : this.orderMessages) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("orderMessageTime", message.getTime());
			item.put("orderMessageItem", message.getContext());
			data.add(item);
		}
		TrackInfoAdapter messageAdapter = new TrackInfoAdapter(getApplicationContext(), data);
		// This adapter is built but never attached; the list uses the TrackInfoAdapter.
		new SimpleAdapter(this, data, R.layout.list_item_message, new String[] {
				"orderMessageTime", "orderContext" }, new int[] {
				R.id.orderTimeTextView, R.id.orderMessageTextView });
		// Each call builds a fresh adapter from the current list and replaces any earlier one.
		messageListView.setAdapter(messageAdapter);
	}

	/**
	 * Starts as null and must hold the tracking entries before showMessages is called.
	 */
	List<TrackInfo> orderMessages;

	private void setClickListeners() {
		this.courierPhoneView.setOnClickListener(this);
		this.backLayout.setOnClickListener(this);
		this.payButton.setOnClickListener(this);
		this.urgeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by id, so each of the four clickable views needs a distinct id in
		// the layout.
		if (this.courierPhoneView.getId() == v.getId()) {
			// read phone number
			com.umeng.analytics.MobclickAgent.onEvent(this, "contactCourierPhone", "已取件");
			// The dialed number is whatever order.getCid() holds. ACTION_CALL dials at once and
			// needs the CALL_PHONE permission.
			String courierPhone = order.getCid();
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ courierPhone));
			startActivity(callIntent);
		} else if (this.backLayout.getId() == v.getId()) {
			finish();
		} else if (this.payButton.getId() == v.getId()) {
			Intent intent = new Intent();
			intent.setAction(ActionAttr.ONLINEPAY_ACTION);
			startActivity(intent);
		} else if (this.urgeButton.getId() == v.getId()) {
			loading.show("加载中...");
			// The listener is removed before the thread starts so repeated taps cannot start
			// parallel urge threads. This method does not put it back.
			this.urgeButton.setOnClickListener(null);
			// 启动线程处理点击事件
			Thread urgeThread = new Thread(new OrderItemUrgeThread(this));
			urgeThread.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("OrderItemDetailActivity");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("OrderItemDetailActivity");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	private final String tag = "OrderItemDetailActivity";
	private SimpleAdapter adapter = null;
	/**
	 * Built when the activity object is constructed, before onCreate. It is bound to the thread
	 * that constructs the activity.
	 */
	Handler handler = new OrderItemDetailHandler(this);
}
