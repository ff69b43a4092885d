/*
 * Callback that receives a map of string keys to marker BitmapDescriptor icons.
 */
package superman.express.callback;

import com.baidu.mapapi.map.BitmapDescriptor;

import java.util.Map;

public interface MarkerIconsCallback {
	public void handleIcons(Map<String, BitmapDescriptor> existingIcons);
}
