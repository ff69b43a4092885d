/*
 * Reacts to the user moving the main map. When a change starts, it hides the locate button and the
 * courier pager. When the change finishes, it restores the button unless loading is showing,
 * stores the center in currentLatLng and may search for couriers.
 */
package superman.express.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class MainMapStatusListener implements OnMapStatusChangeListener{
	final MainActivity activity;
	long lastTime;
	LatLng lastLatLng;
	
	public MainMapStatusListener( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {
		
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		if(!activity.progressBar.isShown()){
		activity.locationButton.setVisibility(View.VISIBLE);
		}
		//获取改变完成后地图中点的经纬度
		LatLng target = mapStatus.target;
		activity.currentLatLng = mapStatus.target;
		// A search runs only when more than 500 ms have passed and the center has moved over 5000
		// m since the last search. A finish within 500 ms only pushes lastTime forward.
		if (lastTime == 0 || System.currentTimeMillis() - lastTime > 500) {
			if (lastLatLng == null || DistanceUtil.getDistance(target, lastLatLng) > 5000) {
				lastLatLng = target;
				lastTime = System.currentTimeMillis();
				activity.findNearbyCouriers(target);
			}
		} else {
			lastTime = System.currentTimeMillis();
		}
	}

	
	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {
	    activity.locationButton.setVisibility(View.INVISIBLE);
	    
	    activity.hideCourierPager();
	}
}
