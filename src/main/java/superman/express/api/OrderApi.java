/*
 * Wraps the server's order endpoints under orderUrl in static helpers, plus one local mapping from
 * an order's status fields to an OrderType. Each network method builds its own DefaultHttpClient
 * with the connect timeout from FinalStaticValues and a 12-second socket timeout, then sends one
 * request. It turns the HTTP status, and sometimes a JSON body, into app-level result codes or a
 * result map. No state is shared between calls apart from the static URL, and createOrder also
 * reads the captcha of the current UserStore user.
 */
package superman.express.api;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

import superman.express.beans.Courier;
import superman.express.beans.Order;
import superman.express.beans.OrderType;
import superman.express.beans.TrackInfo;
import superman.express.config.ServerUrls;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.FinalStaticValues;
import superman.express.util.JsonUtil;
import superman.express.util.StatusUtil;

public class OrderApi {
	/**
	 * Built once when the class is initialised, so the value of ServerUrls.serverUrl at that
	 * moment is fixed here; it is public and non-final, so any caller can reassign it.
	 */
	public static String orderUrl = ServerUrls.serverUrl + "/order";

	// Returns 800 on success, 301 when the captcha expired, 809 when not found,
	// 804 when forbidden, 801 on other failures and 100001 on network errors.
	public static int deleteOrder(int oid, int valid, String uid, String captcha) {
		int resultCode;
		try {

			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					12 * 1000);
			// The valid argument travels under the query name "comment"; for oid 12 the request
			// goes to orderUrl + "/12?uid=…&captcha=…&comment=" + valid.
			String addr = orderUrl + "/" + oid + "?uid=" + uid + "&captcha="
					+ captcha + "&comment=" + valid;
			HttpDelete httpPost = new HttpDelete(addr);

			HttpResponse response = httpClient.execute(httpPost);

			if (response.getStatusLine().getStatusCode() == 200) {
				resultCode = 800;
			} else if (response.getStatusLine().getStatusCode() == 401) {
				resultCode = 301;
			} else if (response.getStatusLine().getStatusCode() == 404) {
				resultCode = 809;
			} else if (response.getStatusLine().getStatusCode() == 403
					|| response.getStatusLine().getStatusCode() == 406) {
				resultCode = 804;
			}
			else {
				resultCode = 801;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a connect or read timeout, is reported as the
			// network-problem code rather than one of the server codes.
			resultCode = StatusUtil.NetworkProblem;
		}
		return resultCode;
	}

	// "isSuccess": 702 tracked, 701 track error, 301 captcha expired,
	// 704 / 705 rejected by the server, 703 failed, 100001 network error.
	public static Map<String, Object> trackOrder(int oid, String uid, String captcha) {
		
		Map<String, Object> map = new HashMap<String, Object>();
		List<TrackInfo> trackInfos = new ArrayList<TrackInfo>();
		try {
			HttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					12 * 1000);
			String url = orderUrl + "/" + oid + "/track"  
					+ "?uid=" + uid + "&captcha=" + captcha;
			
			HttpGet httpPost = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpPost);
			Log.d("HTTP", "POST" + ":" + response.getStatusLine().getStatusCode());
			// Only a 200 response has its body read; the tracking data sits inside a nested
			// "track" object.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = AppUtil
						.readStream(response.getEntity().getContent());
        JSONObject jsonObject = new JSONObject(result);
        jsonObject.getJSONObject("track").optString("nu");
        int state = jsonObject.getJSONObject("track").optInt("state");
        // This is the tracking result's own status, not the HTTP one, and it is stored in the map
        // on both the 702 and 701 paths; optInt yields 0 when the key is missing, which takes the
        // 701 path.
        int success = jsonObject.getJSONObject("track").optInt("status");
        map.put("status", success);
        if (success == 200) {
          String stateStr = "";
          // States 0 to 5 map to fixed display labels; any other state leaves stateStr empty while
          // still reporting 702.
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
          
          // getJSONArray throws when "data" is absent, and the catch below then reports the
          // network-problem code even though the HTTP call succeeded.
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
  				// Returning here keeps 702 from being overwritten by the 701 assignment that
  				// follows.
  				return map;
        }
        
        // optString gives an empty message when the server sends none.
        map.put("message", jsonObject.getJSONObject("track").optString("message"));
        map.put("isSuccess", 701);
        
			} else if (response.getStatusLine().getStatusCode() == 401) {
				map.put("isSuccess", 301);
			} else if (response.getStatusLine().getStatusCode() == 403) {
				map.put("isSuccess", 704);
			} else if (response.getStatusLine().getStatusCode() == 406) {
			  map.put("isSuccess", 705);
			} else {
				map.put("isSuccess", 703);
			}
			
		} catch (Exception ex) {
			map.put("isSuccess", StatusUtil.NetworkProblem);
		}
		return map;
	}
	
	// "status": 0 created, 301 captcha expired, -2 uid mismatch,
	// -3 too many orders, -4 user not found, -1 failed.
	public static Map<String, Integer> createOrder(Order order, Courier currierInfo) {

		// "status" is always set; "oid" and "lefttime" are present only when status is 0.
		Map<String, Integer> map = new HashMap<String, Integer>();
		try {

			HttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					12 * 1000);
			HttpPost httpPost = new HttpPost(orderUrl);
			JSONObject orderJson = new JSONObject();
			orderJson.put("uid", order.getUid());
			orderJson.put("ucompany", order.getUcompany());
			orderJson.put("origin", order.getOrigin());
			orderJson.put("details", order.getDetails());
			orderJson.put("destination", order.getDestination());
			orderJson.put("address", order.getAddress());
			orderJson.put("volumn", order.getVolumn());
			orderJson.put("weight", order.getWeight());
			orderJson.put("position", order.getPosition());
			orderJson.put("context", order.getContext());
			// A plain order is type 0; passing a courier switches it to type 1 and replaces
			// ucompany with the courier's company.
			orderJson.put("type", 0);

			if (currierInfo != null) {
				orderJson.put("type", 1);
				orderJson.put("ucompany", currierInfo.getCompany());
			}
			BasicNameValuePair argsPair = new BasicNameValuePair("order",
					orderJson.toString());

			// The captcha comes from the stored user, not from the order, so the stored user must
			// already be set before this call.
			BasicNameValuePair captchaPair = new BasicNameValuePair("captcha",
					UserStore.getUser().getCaptcha());

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(argsPair);
			params.add(captchaPair);
			
			if (currierInfo != null) {
				List<String> pushlist = new ArrayList<String>();
				pushlist.add(currierInfo.getCid());
				// The chosen courier's cid is sent as a one-element JSON array in the form field
				// "pushlist".
				params.add(new BasicNameValuePair("pushlist", JsonUtil.toJson(pushlist)));
			}
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					entity.getContent()));
			// Only the first line of the body is read, so on 200 the whole JSON object must arrive
			// on a single line for the parse to succeed.
			String inputLine = in.readLine();
			if (response.getStatusLine().getStatusCode() == 200) {
				Log.d("HTTP", "POST" + ":" + inputLine);
				JSONObject jsonObject = new JSONObject(inputLine);
				// getInt throws when either key is missing, which the catch turns into status -1.
				int oid = jsonObject.getInt("oid");
				int lefttime = jsonObject.getInt("lefttime");

				map.put("status", 0);
				map.put("oid", oid);
				map.put("lefttime", lefttime);
			} else if (response.getStatusLine().getStatusCode() == 401) {
				Log.d("HTTP", "POST" + ":" + inputLine);
				map.put("status", 301);
			} else if (response.getStatusLine().getStatusCode() == 409) {
				map.put("status", -2);
			} else if (response.getStatusLine().getStatusCode() == 405) {
				map.put("status", -3);
			} else if (response.getStatusLine().getStatusCode() == 404) {
				map.put("status", -4);
			} else {
				map.put("status", -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the other methods, parse errors and network failures both become -1 here, so
			// callers cannot tell them apart.
			map.put("status", -1);
		}
		return map;

	}

	/**
	 * Status 1 is unfinished and status 3 is canceled. Status 2 depends on the online pay status:
	 * 0 is unfinished, 1 or 2 is completed and anything else is OTHERS. For example, status 2 with
	 * pay status 1 gives COMPLETED.
	 */
	public static OrderType getOrderType(Order order) {
		switch (order.getStatus()) {
		case 1:
			return OrderType.UNFINISHED;
		case 2:
			switch (order.getOnlinepay_status()) {
			case 0:
				return OrderType.UNFINISHED;
			case 1:
				return OrderType.COMPLETED;
			case 2:
				return OrderType.COMPLETED;
			default:
				return OrderType.OTHERS;
			}
		case 3:
			return	OrderType.CANCELED;
		}
		
		// Reached only for statuses other than 1, 2 and 3; case 2 always returns from its inner
		// switch, so it never falls through to case 3.
		return OrderType.OTHERS;
	}
	
	// Returns 4900 on success, 301 when the captcha expired, 4901 on failure
	// and 100001 on network errors.
	public static int removeOrder(int oid, String uid, String captcha) {
		int result;
		try {

			HttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					12 * 1000);
			// Unlike deleteOrder, uid and captcha go in a UTF-8 form body of a POST to
			// /{oid}/remove rather than in the query string.
			String url = orderUrl + "/" + oid + "/remove";
			HttpPost httpPost = new HttpPost(url);
			BasicNameValuePair uidPair = new BasicNameValuePair("uid", uid);
			BasicNameValuePair captchaPair = new BasicNameValuePair("captcha", captcha);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			params.add(uidPair);
			params.add(captchaPair);
			
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httpPost);
			Log.d("HTTP", "POST" + ":" + response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == 200) {
				result = 4900;
			} else if (response.getStatusLine().getStatusCode() == 401) {
				result = 301;
			} else {
				// Every status other than 200 and 401, such as 403 or 404, is reported as the
				// single failure code 4901.
				result = 4901;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = StatusUtil.NetworkProblem;
		}
		return result;
	}
}
