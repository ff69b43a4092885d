/*
 * Runs the order-sending page: a map centred on the user's location, plus popups for waiting,
 * timeout and cancel confirmation. onCreate builds the views and popups, sets up the map and
 * location client, and binds clicks. It then reads status, order and lefttime from the launching
 * Intent. SendOrderFromLast posts a what=0 message with the order id and remaining time to
 * statusHandler, while SendOrderFromNormal starts NewOrderThread behind a loading dialog. The send
 * button and the back key both open the cancel confirmation, whose cancel choice starts
 * CancelOrderThread, and the timeout popup's retry starts RetrySendOrderThread.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import superman.express.beans.Order;
import superman.express.util.FinalStaticValues;
import superman.express.util.ProgressDialogHelper;
import superman.express.util.StatusUtil;
import superman.express.util.Util;

/**
 * 下单页面
 */
public class SendOrderActivity extends Activity implements View.OnClickListener{
    /**
     * Page name reported to MobclickAgent in onResume and onPause; both use this one string so
     * each page start pairs with a page end.
     */
    private final String tag = "SendOrderActivity";
    
    MapView mapView;
    BaiduMap baiduMap;
    LocationClient locationClient;
    private MyLocationConfiguration.LocationMode locationMode;
    
    TextView toText;
    TextView fromText;
    private Button sendButton;

    /**
     * Sent as the numeric value of the cancelWaitGrab analytics event when the user confirms
     * cancelling.
     */
    public int count;
    
    private LinearLayout popupContainer;
    private LayoutInflater layoutInflater;//在UI上生成元素时使用
    View popupView;
    PopupWindow waitPopup;
    Handler sendHandler = new SendOrderHandler(this);//处理下单状态的返回
    Handler statusHandler = new OrderStatusHandler(this);//处理改变订单状态的handler
    ProgressDialogHelper loadingDialog;
    static ExecutorService threadPool = Executors.newCachedThreadPool();
    boolean active = true;
    BitmapDescriptor bitmapDescriptor;
    public PopupWindow popupForTimeOut;
    private TextView exitText;
    private TextView retryText;
    private View waitView;//取消等待确认窗口的View
    PopupWindow confirmPopup;//取消等待确认窗口
    private TextView cancelText;
    private TextView closeText;
    View timeoutView;
    GeoCoder geoCoder = null;
    /**
     * Both listener objects hold this activity; initMap registers the location one with the client
     * and the geocode one with the geocoder.
     */
    private LocationReceiver locationReceiver = new LocationReceiver(this);
    private GeoCodeReceiver geoCodeReceiver = new GeoCodeReceiver(this);
    InfoWindow infoWindow;
    /*用于从服务器加载数据的相关变量*/
    int leftTime;//订单剩余时间
    /**
     * Order read from the launching Intent; onClick dereferences it for analytics, so the retry
     * and cancel paths need it to be non-null.
     */
    Order order;
    LatLng latLng;//订单在地图上的位置
    
    /**
     * Must run after setContentView because it looks up bmapView; it sets NORMAL mode, zoom level
     * MAP_ZOOM_LEVEL (15) and my-location display before wiring the location client.
     */
    private void initMap(){
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        mapView =(MapView)findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(FinalStaticValues.MAP_ZOOM_LEVEL));
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);
        // Drops the map view's child at index 1; the count below is read afterwards, so the loop
        // scans only the children that remain.
        mapView.removeViewAt(1);
        int count = mapView.getChildCount();
		for (int i=0;i<count;i++){
			View local = mapView.getChildAt(i);
			// Only a ZoomControls child is restyled: its child 0 gets the plus drawable and its
			// child 1 the minus drawable.
			if (local instanceof ZoomControls){
				ZoomControls zoomControls = (ZoomControls)local;
				View plus = zoomControls.getChildAt(0);
				View minus = zoomControls.getChildAt(1);
				plus.setBackgroundResource(R.drawable.map_plus);
				minus.setBackgroundResource(R.drawable.map_minus);
			}
		}
        // Location requests use GPS, bd09ll coordinates, a scan span of 5000 ms so a fix comes
        // about every five seconds, and address lookup.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        MyLocationConfiguration configer = new MyLocationConfiguration(locationMode, true, bitmapDescriptor);
        baiduMap.setMyLocationConfigeration(configer);
        // Started only after the listener and the options are set, so the first fix already uses
        // these options and reaches locationReceiver.
        locationClient.start();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeReceiver);
    }
    
    /**
     * 初始化所有视图
     */
    private void initViews() {
        // Runs before initMap and bindListeners; every popup is built here, but none is shown yet.
        loadingDialog = new ProgressDialogHelper(this);
        sendButton = (Button)findViewById(R.id.button_sendorder_confirm_id);
        fromText = (TextView)findViewById(R.id.textView_banner_from_id);
        toText = (TextView)findViewById(R.id.textView_sendorder_from_id);
        
        popupContainer = (LinearLayout)findViewById(R.id.pop_window_container_order_waiting);
        layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.view_popup_just_confirm, null);
        waitPopup = new PopupWindow(this);
        waitPopup.setContentView(popupView);
        waitPopup.setWidth(LayoutParams.WRAP_CONTENT);
        waitPopup.setHeight(LayoutParams.WRAP_CONTENT);
        waitPopup.setFocusable(true);
        waitPopup.setBackgroundDrawable(new BitmapDrawable());
        // Timeout popup: it is focusable and ignores outside touches, so a tap outside does not
        // dismiss it; retry and exit are its handled choices.
        timeoutView = getLayoutInflater().inflate(R.layout.view_send_order_popup_timeout, null);//对于超时的布局文件
        popupForTimeOut = new PopupWindow(timeoutView);
        popupForTimeOut.setWidth(LayoutParams.WRAP_CONTENT);
        popupForTimeOut.setHeight(LayoutParams.WRAP_CONTENT);
        popupForTimeOut.setOutsideTouchable(false);
        popupForTimeOut.setFocusable(true);
        retryText = (TextView)timeoutView.findViewById(R.id.textView_send_order_popup_timeout_retry_id);
        exitText = (TextView)timeoutView.findViewById(R.id.textView_send_order_popup_timeout_exit_id);
        
        // Cancel-confirmation popup built from the grab-waiting layout, with its title replaced by
        // confirm_grab_exit_title.
        waitView = getLayoutInflater().inflate(R.layout.view_grab_order_waiting_cancel, null);
        confirmPopup = new PopupWindow(waitView);
        confirmPopup.setWidth(LayoutParams.WRAP_CONTENT);
        confirmPopup.setHeight(LayoutParams.WRAP_CONTENT);
        confirmPopup.setOutsideTouchable(false);
        confirmPopup.setFocusable(true);
        TextView titleTextView = (TextView)waitView.findViewById(R.id.textView_order_waiting_cancel_id);
        titleTextView.setText(R.string.confirm_grab_exit_title);
        cancelText = (TextView)waitView.findViewById(R.id.textview_order_waiting_cancel_order);
        closeText = (TextView)waitView.findViewById(R.id.textview_order_waiting_close_window);
    }
    /**
     * 给可以触发事件的组件绑定监听器
     */
    private void bindListeners() {
        // Needs initViews to have run first, because otherwise these fields are still null.
        sendButton.setOnClickListener(this);
        exitText.setOnClickListener(this);
        retryText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        closeText.setOnClickListener(this);
    }
    @Override
    /**
     * 根据status进入等待状态，或者新建订单
     */
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views and popups exist before the map and before listeners are
        // bound. getExtras must not return null, because the status, order and lefttime reads use
        // it directly.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order);
        initViews();
        initMap();
        bindListeners();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        int status = bundle.getInt("status");
        order = (Order)bundle.getSerializable("order");
        leftTime = bundle.getInt("lefttime");
        // Example: status 1000 with an order whose id is 42 and lefttime 30 sends what=0, arg1=42,
        // arg2=30 to statusHandler. A status other than 1000 or 1001 starts nothing.
        if (status == StatusUtil.SendOrderFromLast){//订单已经生成，直接进入等待状态
            Message jumpToWaitingPageMessage = statusHandler.obtainMessage();
            jumpToWaitingPageMessage.what = 0;
            jumpToWaitingPageMessage.arg1 = order.getOid();
            jumpToWaitingPageMessage.arg2 = leftTime;
            statusHandler.sendMessage(jumpToWaitingPageMessage);
        } else if (status == StatusUtil.SendOrderFromNormal){//从订单发送页面跳转过来，需要新建一个任务进行订单的下单
            // The new-order work runs off the main thread, and the loading dialog is shown right
            // after the thread starts.
            NewOrderThread newOrderThread = new NewOrderThread(this);
            newOrderThread.start();
            loadingDialog.show("下单中...");
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back is consumed and opens the cancel confirmation instead of closing the page; every
        // other key returns false, meaning the event is not handled here.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK){
            //弹出取消确认窗口
            confirmPopup.showAtLocation(waitView, Gravity.CENTER, 0, 0);
            result = true;
        }
        return result;
    }/*public boolean onKeyDown*/
    
    @Override
    public void onClick(View view) {
        // Clicks are dispatched by comparing view ids; the send button opens the same cancel
        // confirmation as the back key.
        if(sendButton.getId() == view.getId()){
            confirmPopup.showAtLocation(waitView, Gravity.CENTER, 0, 0);
        } else if (exitText.getId() == view.getId()){//超时非正常情况，用户点了退出按钮
            popupForTimeOut.dismiss();
            finish();
        } else if (retryText.getId() == view.getId()){
            MobclickAgent.onEvent(this, "sendOrderAgain", order.getMapForUmeng());
            popupForTimeOut.dismiss();
            loadingDialog.show("下单中...");
            new RetrySendOrderThread(this).start();
        } else if (cancelText.getId() == view.getId()){
            //取消订单
            MobclickAgent.onEventValue(this, "cancelWaitGrab", order.getMapForUmeng(),count);
            confirmPopup.dismiss();
            loadingDialog.show("订单取消中...");
            new CancelOrderThread(this).start();
        } else if (closeText.getId() == view.getId()){
            confirmPopup.dismiss();
        }
    }/*public void onClick*/
	@Override
	protected void onResume() {
	    super.onResume();
	    Util.showDeepOrActivity(this);
		// The analytics page start is reported before the session resume, mirrored by the end and
		// pause calls in onPause.
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onDestroy() {
		// The location updates, the map and the geocoder end with the page.
		locationClient.stop();
		mapView.onDestroy();
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}
}
