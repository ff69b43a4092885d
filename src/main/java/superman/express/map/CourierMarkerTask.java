/*
 * Fetches nearby couriers off the main thread and draws one marker per courier on a BaiduMap.
 * doInBackground passes its four string parameters to PublicApi.getAroundCouriers. onPostExecute
 * clears the map and places markers, choosing each icon by company name. Icons are kept in an icon
 * cache that can be passed in and is handed back through MarkerIconsCallback, so later tasks can
 * reuse the same bitmaps.
 */
package superman.express.map;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import superman.express.activity.R;
import superman.express.api.PublicApi;
import superman.express.beans.Courier;
import superman.express.callback.MarkerIconsCallback;
import superman.express.util.FinalStaticValues;

/**
 * 地图上标记其他快递员的线程类
 */

public class CourierMarkerTask extends AsyncTask<String, Void, ArrayList<Courier>> {

    BaiduMap map = null;
    private Activity activity;
    private ArrayList<Courier> couriers = new ArrayList<Courier>();
    Map<String, BitmapDescriptor> iconCache;// 根据快递员的叫件对象不同生成相应的图钉
    MarkerIconsCallback listener;// 当图钉添加完毕返回给调用这保存，复用

    public CourierMarkerTask(BaiduMap map, Activity activity, Map<String, BitmapDescriptor> iconCache) {
        super();
        this.map = map;
        this.activity = activity;
        // A null cache is replaced by an empty map, so lookups below never dereference null.
        this.iconCache = (iconCache == null ? new HashMap<String, BitmapDescriptor>() : iconCache);
    }

    @Override
    protected ArrayList<Courier> doInBackground(String... params) {
        return queryCouriers(params);
    }

    /**
     * Expects at least four parameters, passed through in order; the result also replaces the
     * couriers field used when drawing.
     */
    protected ArrayList<Courier> queryCouriers(String... params) {
        // A task cancelled before the query returns null, and addMarkers then draws nothing.
        if (isCancelled()) {
            return null;
        }
        couriers = PublicApi.getAroundCouriers(params[0], params[1], params[2], params[3]);
        return couriers;
    }

    @Override
    protected void onPostExecute(ArrayList<Courier> result) {
        addMarkers(result);
    }

    protected void addMarkers(ArrayList<Courier> result) {
        super.onPostExecute(result);
        if (isCancelled() || result == null) {
            return;
        }
        if (null != map) {
            // All existing overlays are removed before redrawing, so the map shows only this
            // query's couriers.
            map.clear();
        }
        double lat;// 纬度
        double lng;// 经度
        LatLng point;// 位置
        BitmapDescriptor bitmap;// 图钉
        for (Courier courier : couriers) {
            final String uri = courier.getCompany();
            bitmap = iconCache.get(uri);// 根据快递员的叫件对象不同生成相应的图钉
            if (bitmap == null) {
                // The company string is looked up as a drawable name in the app package.
                // getIdentifier returns 0 when it is absent, and the fallback then uses the
                // drawable named by R.string.gankuaidi.
                int id = activity.getResources().getIdentifier(uri, "drawable",
                        FinalStaticValues.PACKAGE_NAME);
                if (id == 0) {// 没有该叫件对象对应的图钉
                    // 使用默认图钉
                    id = activity.getResources().getIdentifier(
                            activity.getString(R.string.gankuaidi), "drawable",
                            FinalStaticValues.PACKAGE_NAME);
                }
                bitmap = BitmapDescriptorFactory.fromResource(id);
                // Cached under the company string even when the fallback icon was used, so the
                // lookup is not repeated.
                iconCache.put(uri, bitmap);
            }
            // Position is a "lat,lng" string: "39.9,116.4" gives a latitude of 39.9 and a
            // longitude of 116.4.
            lat = Double.valueOf(courier.getPosition().split(",")[0]);
            lng = Double.valueOf(courier.getPosition().split(",")[1]);
            point = new LatLng(lat, lng);
            Bundle bundle = new Bundle();
            bundle.putString("cname", courier.getCname());
            bundle.putInt("order_sum", courier.getOrder_sum());
            bundle.putInt("tag_good", courier.getTag_good());
            // The company string becomes the marker title, and the name, order count and good-tag
            // count ride along in extraInfo for click handling.
            MarkerOptions options = new MarkerOptions().position(point).icon(bitmap).zIndex(9)
                    .draggable(false).title(uri).extraInfo(bundle);
            if (null != map) {
                map.addOverlay(options);
            }
        }
        // The filled cache is returned only when a listener was set before the task finished.
        if (listener != null) {
            listener.handleIcons(iconCache);// 返回图钉的保存以便复用
        }
    }

    public void setListener(MarkerIconsCallback listener) {
        this.listener = listener;
    }
}
