/*
 * Issues read requests against publicUrl endpoints: the app version record, couriers around a
 * position, tracking by number and a promotion address. Each method makes its own client with the
 * same timeouts as the order calls and absorbs failures into a code, an empty list or an empty
 * string instead of throwing. checkVersion is the only one with side effects: it writes the parsed
 * fields into Version's static fields for other code to read.
 */
package superman.express.api;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONObject;

import superman.express.beans.Courier;
import superman.express.beans.TrackInfo;
import superman.express.beans.Version;
import superman.express.config.ServerUrls;
import superman.express.util.AppUtil;
import superman.express.util.FinalStaticValues;
import superman.express.util.StatusUtil;

public class PublicApi {
	/**
	 * Fixed at class initialisation from ServerUrls.serverUrl, like OrderApi.orderUrl, and
	 * likewise reassignable.
	 */
	public static String publicUrl = ServerUrls.serverUrl + "/public";
	
	// Returns 9001 when the version info was loaded, 9002 on failure
	// and 100001 on network errors.
	public static int checkVersion() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The client is created outside the try, so only failures from the request and parsing are
		// mapped to codes below.
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				12 * 1000);
		String code = "gankuaidi";
		// The code query value is a constant, so every call asks for the same version record.
		String url = publicUrl + "/version?code=" + code; 
		try {
			HttpGet httpPost = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = AppUtil
						.readStream(response.getEntity().getContent());
				JSONObject jsonObject = new JSONObject(result);
				// All four fields are written only after the body parses, so a bad response leaves
				// Version unchanged; a missing key becomes an empty string.
				Version.vid = jsonObject.optString("vid");
				Version.url = jsonObject.optString("url");
				Version.updatetime = jsonObject.optString("updatetime");
				Version.context = jsonObject.optString("context");
				return 9001;
			}
			// A non-200 response also leaves the previously loaded Version values in place.
			return 9002;
		} catch (Exception e) {
			e.printStackTrace();
			return StatusUtil.NetworkProblem;
		}
		
	}
	
	public static ArrayList<Courier> getAroundCouriers(String pos, String origin_type, String uid,
			String address) {
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				12 * 1000);
		// Each value is URL-encoded, so an address with spaces or '&' stays one parameter.
		String url = publicUrl + "/around_couriers?position=" + Uri.encode(pos) + "&uid=" + Uri.encode(uid) + "&address=" + Uri.encode(address);
		// An empty list is returned on any failure, so callers cannot distinguish "no couriers
		// nearby" from an error.
		ArrayList<Courier> couriers = new ArrayList<Courier>();
		try {

			HttpGet httpGet = new HttpGet(url);
			HttpResponse resp = httpclient.execute(httpGet);
			if (resp.getStatusLine().getStatusCode() == 200) {
				String strResult = AppUtil
						.readStream(resp.getEntity().getContent());

				if (resp.getStatusLine().getStatusCode() != 200) {
					throw new IllegalArgumentException(strResult);
				}
				JSONObject jsonObject = new JSONObject(strResult);
				JSONArray jsonArray = jsonObject.getJSONArray("couriers");
				Log.d(PublicApi.class.getName(), "GET:" + strResult);
				for (int i = 0; i < jsonArray.length(); ++i) {
					JSONObject item = jsonArray.getJSONObject(i);
					Courier courier = new Courier();
					// getInt throws for a missing or non-numeric cid; the catch then returns the
					// couriers parsed before that entry, giving a partial list.
					courier.setCid(String.valueOf(item.getInt("cid")));
					courier.setCname(item.optString("cname"));
					courier.setPosition(item.optString("position"));
					courier.setTag_good(item.optInt("tag_good"));
					courier.setOrder_sum(item.optInt("order_sum"));
					courier.setCompany(item.optString("company"));
					couriers.add(courier);
				}

			} else {
				// A non-200 status is only logged, and the empty list is returned.
				Log.e(PublicApi.class.getSimpleName() + " getCouriersInfo",
						resp.getStatusLine().getStatusCode() + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return couriers;
	}
	
	// "isSuccess": 702 tracked, 701 track error, 703 failed, 100001 network error.
	public static Map<String, Object> queryTrack(String trackNo, String company) {
		Map<String, Object> map = new HashMap<String, Object>();
		List<TrackInfo> trackInfos = new ArrayList<TrackInfo>();
		try {
			HttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					12 * 1000);
			String url = publicUrl + "/track"  
					+ "?track_no=" + trackNo + "&company=" + company;
			
			HttpGet httpPost = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpPost);
			// Parsing and the 702/701 split match OrderApi.trackOrder; here every non-200 status
			// becomes 703 with no 401, 403 or 406 cases.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = AppUtil
						.readStream(response.getEntity().getContent());
        JSONObject jsonObject = new JSONObject(result);
        jsonObject.getJSONObject("track").optString("nu");
        int state = jsonObject.getJSONObject("track").optInt("state");
        int success = jsonObject.getJSONObject("track").optInt("status");
        map.put("status", success);
        // Missing "status" reads as 0, so the result goes to the 701 branch with an empty message.
        if (success == 200) {
          String stateStr = "";
          if (state == 0) {
            stateStr = "在途中";
          } else if (state == 1) {
            stateStr = "已发货";
          } else if (state == 2) {
            stateStr = "疑难件";
          } else if (state == 3) {
            stateStr = "已签收";
          } else if (state == 4) {
            stateStr = "已退货";
          } else if (state == 5) {
            stateStr = "其他问题";
          }
          
          // A missing "data" array throws, and the catch reports the network-problem code despite
          // the 200 response.
          JSONArray items = jsonObject.getJSONObject("track").getJSONArray("data");
          for (int i = 0; i < items.length(); ++i) {
            JSONObject obj = items.getJSONObject(i);
            TrackInfo info = new TrackInfo();
            info.setTime(obj.optString("time"));
            info.setContext(obj.optString("context"));
            trackInfos.add(info);
          }
          map.put("trackInfo", trackInfos);
          map.put("state", stateStr);
          map.put("isSuccess", 702);
  				return map;
        }
        
        map.put("message", jsonObject.getJSONObject("track").optString("message"));
        map.put("isSuccess", 701);
        
			} else {
				map.put("isSuccess", 703);
			}
			
		} catch (Exception ex) {
			map.put("isSuccess", StatusUtil.NetworkProblem);
		}
		return map;
	}
	
	public static String getPromotionAddress() {
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				12 * 1000);
		String url = publicUrl + "/user_promotion"; 
		
		try {	
			HttpGet httpPost = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = AppUtil
						.readStream(response.getEntity().getContent());
        JSONObject jsonObject = new JSONObject(result);
        // The address is returned only for a nonzero status; a body without "status" reads as 0
        // and yields "".
        if (jsonObject.optInt("status") != 0) {
        	return jsonObject.optString("address");
        } else {
        	return "";
        }
			} else {
				return "";
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
			// Every failure path returns "", so callers must treat the empty string as "no
			// promotion address".
			return "";
		}
	}
}
