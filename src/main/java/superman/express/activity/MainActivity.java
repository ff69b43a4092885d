/*
 * Runs the map home screen of the courier app. onCreate sets things up in a fixed order: views,
 * then the map, the location client, the click listeners, a background orders fetch and finally
 * the promotion image. After that, location fixes, map moves, marker taps and clicks arrive
 * through helper listener objects, and each of them is given this activity. Couriers are found in
 * two ways: a server request that answers through the shared handler, and a CourierMarkerTask that
 * draws markers using the shared icon cache. Location and map updates stop in onPause and restart
 * in onResume.
 */
package superman.express.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import superman.express.adapter.CourierPagerAdapter;
import superman.express.api.ApiClient;
import superman.express.api.UserApi;
import superman.express.beans.Courier;
import superman.express.beans.Order;
import superman.express.beans.Version;
import superman.express.map.CourierMarkerTask;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.FinalStaticValues;
import superman.express.util.ImageUtils;
import superman.express.util.SharedPrefs;
import superman.express.util.UpdateDialog;
import superman.express.view.MultiViewPager;
import superman.express.view.TitleBar;
import superman.express.util.StatusUtil;

/**
 * 程序主界面
 */
public class MainActivity extends InstrumentedActivity implements OnClickListener, OnMarkerClickListener {
	/**
	 * Page name reported to analytics in onPause and onResume.
	 */
	private final String TAG = "MainActivity";

	/** 地图 */
	MapView mapView;
	/** 百度地图对象 */
	BaiduMap baiduMap;
	/** 用户位置 */
	LatLng currentLatLng;
	/** 定位监听 */
	private LocationClient locationClient;
	/** 配置定位SDK 参数 */
	private LocationClientOption locationOption;

	/** 百度地图控制项 */
	private UiSettings uiSettings;
	/**
	 * Set to NORMAL in initMap and passed to the MyLocationConfiguration there.
	 */
	private LocationMode locationMode;

	/** 定位提示 */
	ProgressBar progressBar = null;
	/** 定位当前位置按钮 */
	private Button bottomLocationButton = null;
	/** 定位当前位置按钮 */
	private Button topLocationButton;
	/** 我的收藏 */
	private Button favoriteButton;
	/** 地址解析 */
	GeoCoder geoCoder;

	/** 定位当前位置按钮 */
	ImageButton locationButton;
	/** 广告弹层 */
	FrameLayout promotionLayout;
	/** 广告图片容器 */
	private RelativeLayout promotionContainer;
	/** 查询快递物流信息链接 */
	private Button queryOrderButton;
	/** 地址栏 */
	private RelativeLayout positionContainer;
	/** 地址详情 */
	TextView positionText;
	/** 初始地址 */
	String origin;
	/** 服务器返回地址 */
	String address;
	/**
	 * city and address2 start empty, so openSendOrder's isEmpty check fails until an address is
	 * set; address2 is also the fallback send location when positionText is blank.
	 */
	String city = "", address2 = "";

	/** 马克显示信息 */
	InfoWindow infoWindow;
	/**
	 * Inflated on the first marker tap and reused for every later info window.
	 */
	View infoWindowView;

	private ImageView markerIcon;
	/** 是否允许定位图层跟随地图移动 */
	boolean followLocation = true;
	/** 下单布局 */
	private View sendOrderView;

	/** 快递员Pager */
	MultiViewPager courierPager;
	CourierPagerAdapter courierPagerAdapter;

	/** 标题栏 */
	TitleBar titleBar;

	/** 引导界面 */
	View guidanceView;

	List<Courier> couriers;
	/**
	 * Icon cache handed to each CourierMarkerTask, so icons built by one lookup remain available
	 * to later lookups.
	 */
	Map<String, BitmapDescriptor> markerIcons = new HashMap<String, BitmapDescriptor>();
	/**
	 * Static, so every instance shares one cached thread pool; courier tasks run on it through
	 * executeOnExecutor rather than the executor that plain execute() would use.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * The most recently started lookup, kept so that it can be cancelled when a new lookup begins.
	 */
	private CourierMarkerTask courierTask;

	ArrayList<Order> orders = new ArrayList<Order>();

	/**
	 * Cleared when a server courier request starts; while it is false, findNearbyCouriers(String)
	 * sends nothing, so requests cannot overlap.
	 */
	boolean requestEnabled = true;
	/**
	 * Receives server replies and status codes such as StatusUtil.NetworkProblem; its queue is
	 * emptied in onDestroy.
	 */
	Handler handler = new MainMessageHandler(this);

	private ImageButton closePromotionButton;
	private ImageView promotionImage;

	/**
	 * 发起附近轨迹请求
	 */
	void findNearbyCouriers(LatLng center) {
		// Only a RUNNING task is cancelled; a PENDING one is not cancelled, and its reference is
		// simply replaced.
		if (courierTask != null && courierTask.getStatus() == AsyncTask.Status.RUNNING) {
			courierTask.cancel(true);
		}
		courierTask = new CourierMarkerTask(baiduMap, this, markerIcons);
		courierTask.setListener(new MainIconCacheCallback(this));
		// The params are, in order: "lat,lng" of center, the user's captcha, the user's uid and an
		// empty string; for center (31.2, 121.5) the first is "31.2,121.5".
		String[] params = new String[] { String.valueOf(center.latitude) + "," + center.longitude, UserStore.getUser().getCaptcha(),
				UserStore.getUser().getUid(), "" };
		courierTask.executeOnExecutor(executor, params);
	}

	void findNearbyCouriers(String location) {
		// A null or empty location, or a request already in flight, makes this a no-op; when
		// offline it only posts NetworkProblem and leaves requestEnabled true, so a later call can
		// still go out.
		if (!TextUtils.isEmpty(location) && requestEnabled) {
			if (AppUtil.isNetworkAvailable(this)) {
				requestEnabled = false;
				ApiClient.getInstance().getInitialCouriers(handler, location);
			} else {
				handler.sendEmptyMessage(StatusUtil.NetworkProblem);
			}
		}
	}

	/**
	 * false means a fix is pending, so the progress bar replaces the locate button; true swaps
	 * them back.
	 */
	void setLocated(boolean enabled) {
		if (enabled) {
			locationButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		} else {
			locationButton.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化引导等基本UI
	 */
	private void initViews() {
		titleBar = new TitleBar(this);
		titleBar.setTitle("赶快递");
		titleBar.setLeftButton(R.drawable.icon_menu, new MainMenuClickListener(this));

		// 首次加载
		if (SharedPrefs.isFirstTime(this)) {
			// The guidance overlay is added only on first launch, and the flag is cleared at once
			// so it never shows again.
			guidanceView = View.inflate(this, R.layout.layout_guidance_main, null);
			RelativeLayout mRootView = (RelativeLayout) findViewById(R.id.rl_root_main_activity);
			mRootView.addView(guidanceView);
			guidanceView.setOnClickListener(new MainCloseClickListener(this));
			SharedPrefs.setFirstTime(this, false);
		}

		/** 获取位置等提示。 */
		progressBar = (ProgressBar) findViewById(R.id.pbLocation);
		/** 定位当前位置 */
		bottomLocationButton = (Button) findViewById(R.id.btn_location_bottom_main_activity);
		topLocationButton = (Button) findViewById(R.id.btn_location_top_main_activity);
		/** 下单布局 */
		sendOrderView = findViewById(R.id.sendOrder);
		favoriteButton = (Button) findViewById(R.id.btFavorite);
		positionText = (TextView) findViewById(R.id.position);
		locationButton = (ImageButton) findViewById(R.id.setNewLocation);
		queryOrderButton = (Button) findViewById(R.id.queryOrder);
		positionContainer = (RelativeLayout) findViewById(R.id.rl_position_main_activity);

		markerIcon = (ImageView) findViewById(R.id.sIcon);
		courierPager = (MultiViewPager) findViewById(R.id.vp_courier_main_activity);
		closePromotionButton = (ImageButton) findViewById(R.id.close_promation_ibtn);
		promotionImage = (ImageView) findViewById(R.id.iv_promation);

		promotionContainer = (RelativeLayout) findViewById(R.id.rl_promation);
		promotionLayout = (FrameLayout) findViewById(R.id.fl_promation);

		// Example: a 1080 px wide screen gives a width of 972 and a height of (int)(972 * 1.4) =
		// 1360.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// 宽为屏宽的十分之九，高为宽的1.4倍
		int width = screenWidth * 9 / 10;
		int height = (int) (width * 1.4);
		promotionContainer.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
		// Keeps three pages on each side of the current one alive.
		courierPager.setOffscreenPageLimit(3);
	}

	/**
	 * 初始化地图控件
	 */
	private void initMap() {
		locationMode = LocationMode.NORMAL;
		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		baiduMap.setOnMapStatusChangeListener(new MainMapStatusListener(this));

		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(FinalStaticValues.MAP_ZOOM_LEVEL));
		baiduMap.setMyLocationEnabled(true);
		// 设置指南针不可见
		uiSettings.setCompassEnabled(false);

		// Removes the map's child at index 1, then hides whichever child sits at index 2 after
		// that removal; any ZoomControls child gets new backgrounds on its first two buttons.
		mapView.removeViewAt(1);
		// The count is read after the removal, so the loop indices match the shifted children.
		int count = mapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = mapView.getChildAt(i);
			if (i == 2) {
				v.setVisibility(View.GONE);
			}
			if (v instanceof ZoomControls) {
				ZoomControls zoom = (ZoomControls) v;
				zoom.getChildAt(0).setBackgroundResource(R.drawable.button_zoom_out);
				zoom.getChildAt(1).setBackgroundResource(R.drawable.button_zoom_in);
			}
		}
		// 地图显示定位图层
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new MainGeoCoderListener(this));
		// Starts in the waiting state: the progress bar stays visible until setLocated(true) is
		// called.
		setLocated(false);
	}

	// 定位初始化
	private void initLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new MainLocationListener(this));
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");// 设置坐标类型
		locationOption.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		// Each fix carries an address along with its coordinates.
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}

	private void bindListeners() {
		// 设置底部定位键点击事件
		bottomLocationButton.setOnClickListener(this);
		sendOrderView.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		queryOrderButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		closePromotionButton.setOnClickListener(this);
		promotionLayout.setOnClickListener(this);
		topLocationButton.setOnClickListener(this);

		// 设置标注点击事件
		baiduMap.setOnMarkerClickListener(this);
		// The address bar has its own listener rather than going through onClick, so tapping it
		// does not reach the hideCourierPager call at the end of onClick.
		positionContainer.setOnClickListener(new MainSearchClickListener(this));
	}

	private void startWorker() {
		// Orders are fetched on a plain thread, not on the shared executor.
		new Thread(new MainOrdersFetchTask(this)).start();
	}

	final void showCourierPager() {
		// Only acts when the pager is INVISIBLE; while it is shown the top locate button replaces
		// the bottom one, and hideCourierPager does the reverse.
		if (courierPager != null && courierPager.getVisibility() == View.INVISIBLE) {
			courierPager.setVisibility(View.VISIBLE);
			if (topLocationButton != null && bottomLocationButton != null) {
				topLocationButton.setVisibility(View.VISIBLE);
				bottomLocationButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	final void hideCourierPager() {
		if (courierPager != null && courierPager.getVisibility() == View.VISIBLE) {
			courierPager.setVisibility(View.INVISIBLE);
			if (topLocationButton != null && bottomLocationButton != null) {
				topLocationButton.setVisibility(View.INVISIBLE);
				bottomLocationButton.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadPromotionImage() {
		String promotionUrl = SharedPrefs.getPromotionUrl(this);
		Log.d("123", promotionUrl);
		// Skipped when offline or when no promotion URL is stored (null or empty).
		if (AppUtil.isNetworkAvailable(this) && promotionUrl != null && promotionUrl.length() != 0) {
			ImageLoader.getInstance().displayImage(promotionUrl, promotionImage, ImageUtils.buildOptions(ImageUtils.dpToPx(this, 5.0f)),
					new MainAdImageListener(this));
		}
	}

	// 退出应用。
	public void exitApp() {
		// finish closes the screen, analytics is told the process is ending, and System.exit then
		// ends the process.
		finish();
		MobclickAgent.onKillProcess(getApplicationContext());
		System.exit(0);
	}

	/**
	 * 发起下单请求 包含提前下单
	 */
	public void openSendOrder(Courier courier) {
		// The event is recorded even when the order cannot proceed.
		MobclickAgent.onEvent(this, "sendOrderDetail");
		if (!AppUtil.isNetworkAvailable(this)) {
			AppUtil.showShortToast(this, "请检查是否连接到网络");
		} else if (!TextUtils.isEmpty(address2) && !TextUtils.isEmpty(origin)) {
			Intent mIntent = null;
			// A user who is not logged in is sent to LoginActivity with no order extras.
			if (!UserStore.getUser().isLogin()) {
				mIntent = new Intent(this, LoginActivity.class);
			} else {
				mIntent = new Intent(this, SendDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("city", city);
				// Uses the trimmed positionText if it has any text, and falls back to address2
				// otherwise; for example, "  " becomes address2 and " Gate 3 " becomes "Gate 3".
				String sendLocation = positionText.getText().toString().trim().length() > 0 ? positionText.getText().toString().trim() : address2;
				bundle.putString("sendLocation", sendLocation);
				bundle.putString("origin", origin);
				bundle.putString("position", address);
				if (courier != null) {
					bundle.putSerializable("courier", courier);
				}
				mIntent.putExtras(bundle);
			}
			startActivity(mIntent);
		} else {
			AppUtil.showShortToast(this, "小赶赶正在积极寻址中...");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request/result pair 100000/23456 is handled, and -10000 is the value returned
		// when a coordinate extra is absent; the map moves only when both coordinates are present.
		if (requestCode == 100000 && resultCode == 23456) {
			double longitude = data.getDoubleExtra("longitude", -10000);
			double latitude = data.getDoubleExtra("latitude", -10000);
			String description = data.getStringExtra("address");
			if (longitude != -10000 && latitude != -10000) {
				currentLatLng = new LatLng(latitude, longitude);
				baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
				// Appending through StringBuilder turns a null description into the text "null".
				positionText.setText(new StringBuilder().append(description).toString());
				address2 = new StringBuilder().append(description).toString();

				// Sends "latitude,longitude", for example "31.2,121.5", and is still subject to
				// the requestEnabled gate.
				findNearbyCouriers(latitude + "," + longitude);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id, and the first branch whose id matches wins.
		if (bottomLocationButton.getId() == v.getId() || topLocationButton.getId() == v.getId()) {
			MobclickAgent.onEvent(this, "myLocationClick");
			setLocated(false);
			// Makes the map follow the next location fix again.
			followLocation = true;
		} else if (sendOrderView.getId() == v.getId()) {
			openSendOrder(null);
		} else if (favoriteButton.getId() == v.getId()) {
			if (UserStore.getUser().isLogin()) {
				// If the user is logged in and the pager is hidden, the pager is shown and a
				// request made, and the early return stops the trailing hideCourierPager from
				// undoing that; with the pager already visible, control falls through and the
				// pager is hidden.
				if (courierPager != null && courierPager.getVisibility() == View.INVISIBLE) {
					showCourierPager();
					findNearbyCouriers(origin);
					return;
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		} else if (locationButton.getId() == v.getId()) {
			// 定位我的位置
			MobclickAgent.onEvent(this, "myLocationSet");
			setLocated(false);
			// The reverse geocode result comes back through MainGeoCoderListener.
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
		} else if (queryOrderButton.getId() == v.getId()) {
			MobclickAgent.onEvent(this, "queryOrderTrack");
			Intent mIntent = new Intent(this, OrderQueryActivity.class);
			startActivity(mIntent);
		} else if (closePromotionButton.getId() == v.getId()) {
			if (promotionLayout != null) {
				promotionLayout.setVisibility(View.GONE);
			}
		}

		// Every click that did not return early hides the courier pager.
		hideCourierPager();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// 从内存中已经退出。
		if (getIntent().getBooleanExtra("Exit", false)) {
			// Push is stopped when the launching intent carries the Exit flag.
			JPushInterface.stopPush(getApplicationContext());
		}

		// 开启新版本升级,有新的版本和没有忽略升级。 展示升级提示
		if (getIntent().getBooleanExtra("hasNewVersion", false) && !UserApi.getBoolean(this, "dontNotice")) {
			new UpdateDialog(MainActivity.this).showUpdateDialogWithSkip(true, Version.context);
		}

		if (!AppUtil.isNetworkAvailable(this)) {
			AppUtil.showShortToast(this, "请检查是否连接到网络");
		}
		if (!AppUtil.isLocationEnabled(this)) {
			AppUtil.showShortToast(this, "确认GPS定位是否开启，否则无法下单");
		}
		// Order matters. Views must exist before initMap calls setLocated, and the map and views
		// must exist before listeners are bound.
		initViews();
		initMap();
		initLocation();
		bindListeners();
		startWorker();
		// 设置广告图片
		loadPromotionImage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages so none are handled after the views are gone.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		mapView = null;
		geoCoder = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The cancel button runs MainNoopDialogListener and the OK button runs
			// MainDialogClickListener.
			new AlertDialog.Builder(this).setTitle("是否确认退出本应用？").setNegativeButton(R.string.cancel, new MainNoopDialogListener(this))
					.setPositiveButton(R.string.ok, new MainDialogClickListener(this)).show();
			// Back only asks for confirmation; every other key keeps its default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// The marker's bundle supplies cname, order_sum and tag_good; for example, order_sum 12 is
		// shown as "12件".
		Bundle cData = marker.getExtraInfo();
		if (infoWindowView == null) {
			infoWindowView = View.inflate(this, R.layout.alert_courierinfo, null);
		}
		TextView UsernameTv = (TextView) infoWindowView.findViewById(R.id.tvCname);
		TextView OrderSumTv = (TextView) infoWindowView.findViewById(R.id.tvOrderSum);
		TextView TagGoodTv = (TextView) infoWindowView.findViewById(R.id.tvTagGood);

		UsernameTv.setText(cData.getString("cname"));
		OrderSumTv.setText(new StringBuilder().append(cData.getInt("order_sum")).append("件").toString());
		TagGoodTv.setText(new StringBuilder().append(cData.getInt("tag_good")).append("❀").toString());
		LatLng markerLatLng = marker.getPosition();
		// Converts the marker position to a screen point and back, and the window is anchored at
		// the resulting LatLng.
		Point p = baiduMap.getProjection().toScreenLocation(markerLatLng);
		LatLng ll = baiduMap.getProjection().fromScreenLocation(p);

		MainInfoWindowClickListener inflistener = new MainInfoWindowClickListener(this);

		// The -47 is the vertical offset of the window from that anchor point.
		infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowView), ll, -47, inflistener);
		baiduMap.showInfoWindow(infoWindow);
		// Returning true marks the tap as handled.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		// Disables the location layer, pauses the map and stops location updates; onResume turns
		// all three back on.
		baiduMap.setMyLocationEnabled(false);
		mapView.onPause();
		locationClient.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppUtil.isNetworkAvailable(this)) {
			AppUtil.showShortToast(this, "网络不给力");
		}
		if (locationClient != null) {
			locationClient.start();
		}

		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(true);
		}
		if (mapView != null) {
			mapView.onResume();
		}
		// The courier pager is hidden every time the screen comes back.
		hideCourierPager();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
