/*
 * Stores the marker icon maps handed back through MarkerIconsCallback, keeping whichever map has
 * more entries. The first map is always taken, and a later map of equal or smaller size is
 * ignored.
 */
package superman.express.activity;

import com.baidu.mapapi.map.BitmapDescriptor;

import java.util.Map;

import superman.express.callback.MarkerIconsCallback;

class MainIconCacheCallback implements MarkerIconsCallback {
	final MainActivity activity;
	
	MainIconCacheCallback( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleIcons( Map<String, BitmapDescriptor> map )
	{
        if( activity.markerIcons == null )
            activity.markerIcons = map;
        else
        if( map.size() > activity.markerIcons.size() )
            activity.markerIcons = map;
	}
}
