/*
 * Sets up a map, a reverse geocoder and a walking route search, each with a listener built around
 * this activity, then starts a single location request. The fields are package-private so those
 * listener classes and the handler can reach them. searchWalkingRoute plans a walk between two
 * points, and its answer goes to the route listener. onDestroy releases everything in a fixed
 * order and ends by setting mapView to null.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.umeng.analytics.MobclickAgent;

import superman.express.util.FinalStaticValues;

/**
 * 快递员实时位置：the courier of a booked parcel on the map, with the walk between him and the
 * user, polled every minute.
 */
public class RealtimePositionActivity extends Activity {
	private final String TAG = "RealtimePositionActivity";

	/** 快递员手机号 */
	String cid;
	/**
	 * Created along with the activity, so it is bound to the main thread's looper.
	 */
	Handler handler = new RealtimePositionHandler(this);
	/** 用户位置 */
	LatLng position;
	GeoCoder geoCoder;
	View infoLayout;
	/** 快递员地址 */
	TextView positionView;
	/** 快递员距离 */
	TextView distanceView;
	MapView mapView;
	BaiduMap baiduMap;
	WalkingRouteLine routeLine;
	OverlayManager overlayManager;
	private RoutePlanSearch routeSearch;
	private LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtime_position);
		cid = getIntent().getStringExtra("cid");
		infoLayout = findViewById(R.id.ll_info_realtime_position_activity);
		positionView = (TextView) findViewById(R.id.tv_position_realtime_position_activity);
		distanceView = (TextView) findViewById(R.id.tv_distance_realtime_position_activity);
		findViewById(R.id.btn_back_realtime_position_activity).setOnClickListener(new RealtimePositionBackListener(this));
		findViewById(R.id.btn_call_realtime_position_activity).setOnClickListener(new RealtimePositionCallListener(this));
		initMap();
		initLocation();
	}

	private void initMap() {
		mapView = (MapView) findViewById(R.id.map_realtime_position_activity);
		baiduMap = mapView.getMap();
		// The zoom is set before the location layer is enabled, so the first fix shows at the
		// app's standard level.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(FinalStaticValues.MAP_ZOOM_LEVEL));
		baiduMap.setMyLocationEnabled(true);
		// NORMAL mode does not make the map follow the user; direction is turned on, and the null
		// marker means the library's default icon is used.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		// Both searches are factory instances that must be destroyed, which onDestroy does.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(this));
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(new WalkingRouteListener(this));
	}

	/** One fix of the user's position starts the polling of the courier's. */
	private void initLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new RealtimePositionLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll is the map's own coordinate type, so fixes can be placed on it without
		// conversion.
		option.setCoorType("bd09ll");
		// A scan span of 0 asks for one fix instead of repeated updates.
		option.setScanSpan(0);
		locationClient.setLocOption(option);
		// Started only after the listener and the options are set.
		locationClient.start();
	}

	/**
	 * Uses routeSearch, so it can only be called after initMap; the result arrives later at the
	 * walking route listener.
	 */
	void searchWalkingRoute(LatLng from, LatLng to) {
		routeSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(from)).to(PlanNode.withLocation(to)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView has to follow the activity's lifecycle so that rendering pauses and resumes
		// with it.
		mapView.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Queued messages are removed first, so no callback touches the map after it is torn down;
		// then location, the searches and the map are released.
		handler.removeCallbacksAndMessages(null);
		locationClient.stop();
		geoCoder.destroy();
		routeSearch.destroy();
		mapView.onDestroy();
		// Cleared after the map's own onDestroy, so it is not used again.
		mapView = null;
		super.onDestroy();
	}
}
