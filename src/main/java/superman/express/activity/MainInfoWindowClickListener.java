/*
 * Hides the map's info window when the info window itself is clicked.
 */
package superman.express.activity;

import com.baidu.mapapi.map.InfoWindow;

class MainInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
	final MainActivity activity;
	
	MainInfoWindowClickListener( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick()
	{
		activity.baiduMap.hideInfoWindow();
	}
}
