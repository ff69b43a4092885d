/*
 * Wraps the server's user endpoints under ServerUrls.serverUrl + "/user" as blocking static calls.
 * Each call builds a fresh DefaultHttpClient with the same timeouts, sends a GET or a form-encoded
 * POST, and turns the HTTP status into an int code or into a Map whose "isSuccess" entry holds
 * that code. The user held by UserStore.getUser() is shared state. The POST methods and
 * fetchWallet read its captcha (and sometimes its uid) to authenticate, while login and
 * updateFavorite write server data back into it. Order-list methods turn the JSON "orders" arrays
 * into Order beans. Two helpers keep booleans in the "superman" SharedPreferences file.
 */
package superman.express.api;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import superman.express.beans.Order;
import superman.express.beans.User;
import superman.express.beans.Wallet;
import superman.express.config.ServerUrls;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.FinalStaticValues;
import superman.express.util.StatusUtil;

public class UserApi {
	/**
	 * Computed once, when the class is initialised, from the value of ServerUrls.serverUrl at that
	 * moment, so a later change to serverUrl is not picked up here.
	 */
	public static String userUrl = ServerUrls.serverUrl + "/user";
	/**
	 * Posts the regid plus the stored captcha to /user/{uid}/jpush/regid. It returns 1300 on HTTP
	 * 200, 301 on 401 and 1301 on any other status. StatusUtil.NetworkProblem is kept only when an
	 * exception is thrown before a status is assigned.
	 */
	public static int registerRegId(String uid, String regid) {
		// 1300成功，	301验证未通过	1301失败	100001网络连接错误
		
		int isSuccess = StatusUtil.NetworkProblem;
		// Every exception lands in the single catch, including a failure while reading the body,
		// so a network error and a bad stream both return the initial NetworkProblem code.
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			// Both values are HttpClient parameters in milliseconds: the first limits the connect
			// phase, and SO_TIMEOUT limits each blocking read, here fixed at 12 seconds.
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			String url = userUrl + "/" + uid + "/jpush/regid";
			// 创建http连接对象
			HttpPost request = new HttpPost(url);
			// 将regid、captcha放入到BasicNameValuePair对象中
			BasicNameValuePair sessionIDValue = new BasicNameValuePair("regid",regid);
			// The captcha comes from the stored user, not from an argument, so the stored user
			// must already hold the credentials that match the uid passed in.
			BasicNameValuePair captchaValue = new BasicNameValuePair("captcha",UserStore.getUser().getCaptcha());
			// 将BasicNameValuePair对象放入ArrayList中
			ArrayList<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
			pairList.add(sessionIDValue);
			pairList.add(captchaValue);
			// 将ArrayList对象封装到request中
			request.setEntity(new UrlEncodedFormEntity(pairList, "UTF-8"));
			// 执行http连接
			HttpResponse response = client.execute(request);
			
			// 如果http响应合法处理返回值
			HttpEntity resEntity = response.getEntity();
			// The body is read before the status check for every response, and only its first line
			// is kept; it is used for logging only.
			BufferedReader reader = new BufferedReader(new InputStreamReader(resEntity.getContent()));
			String result = reader.readLine();
			if (response.getStatusLine().getStatusCode() == 200) {
				Log.d("HTTP", "POST:" + result);
				// The literals here match the code table in the comment at the top of the method;
				// callers compare against these numbers.
				isSuccess=1300;
			} else if(response.getStatusLine().getStatusCode() == 401){
				Log.d("HTTP", "POST:" + result);
				isSuccess=301;
			}else{
				isSuccess=1301;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reaching here without a caught exception means one of the three status branches has
		// overwritten the initial value.
		return isSuccess;
	}
	
	
	
	
	/**
	 * 	
	 * @param origin 常用地址所在地
	 * @param address 常用地址
	 * @param details 地址详情
	 * @return 状态码
	 */
	public static int updateFavorite(String origin,String address ,String details) {
		// 2200成功， 301验证未通过	2201失败	100001网络连接错误
		
		int isSuccess = StatusUtil.NetworkProblem;
		// The sequence is the same as in registerRegId: build the client, post the form, read the
		// first body line, then map the status to 2200, 301 or 2201.
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			String url = userUrl + "/" + UserStore.getUser().getUid()+ "/favorite";
			// 创建http连接对象
			HttpPost request = new HttpPost(url);
			// 将origin、address、details值放入到BasicNameValuePair对象中
			BasicNameValuePair originValue = new BasicNameValuePair("origin",origin);
			// The uid in the URL and this captcha both come from the stored user, so the update
			// always applies to whoever UserStore currently holds.
			BasicNameValuePair captchaValue = new BasicNameValuePair("captcha",UserStore.getUser().getCaptcha());
			BasicNameValuePair addressValue = new BasicNameValuePair("address",address);
			BasicNameValuePair detailsValue = new BasicNameValuePair("details",details);
			// 将BasicNameValuePair对象放入ArrayList中
			ArrayList<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
			pairList.add(originValue);
			pairList.add(captchaValue);
			pairList.add(addressValue);
			pairList.add(detailsValue);
			// 将ArrayList对象封装到request中
			request.setEntity(new UrlEncodedFormEntity(pairList, "UTF-8"));
			// 执行http连接
			HttpResponse response = client.execute(request);
			
			// 如果http响应合法处理返回值
			HttpEntity resEntity = response.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(resEntity.getContent()));
			String result = reader.readLine();
			if (response.getStatusLine().getStatusCode() == 200) {
				Log.d("HTTP", "POST:" + result);
				// The cached user is changed only after the server returns 200. On 401, on another
				// status, or on an exception, the local favourite keeps its previous values.
				User user = UserStore.getUser();
				user.setOrigin(origin);
				user.setAddress(address);
				user.setDetails(details);
				// Callers can treat 2200 as meaning that both the server and UserStore now hold
				// the new origin, address and details.
				isSuccess=2200;
			} else if(response.getStatusLine().getStatusCode() == 401){
				Log.d("HTTP", "POST:" + result);
				isSuccess=301;
			}else{
				isSuccess=2201;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	/**
	 * 	
	 * @param uid 用户手机号
	 * @param captcha 密码
	 * @return 状态码
	 */
	public static int login(String uid, String captcha,boolean isRegister) {
		// 300登陆成功， 301登陆失败验证错误	302登陆失败没找到用户	303登陆失败内部错误	100001网络连接错误
		
		int isSuccess = StatusUtil.NetworkProblem;
		// The returned codes are 300 on 200, 301 on 401, 302 on 404, 303 on any other status, and
		// NetworkProblem when an exception escapes, for example from invalid JSON.
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			
			String url = isRegister ?
					 userUrl + "/" + uid + "/login_confirm" + "?captcha=" + captcha :
						 userUrl + "/" + uid + "/login" + "?captcha=" + captcha;
			// 创建http连接对象
			HttpGet request = new HttpGet(url);
			
			// 执行http连接
			HttpResponse response = client.execute(request);
			
			// 如果http响应合法处理返回值
			if (response.getStatusLine().getStatusCode() == 200) {
				// The body is consumed only on a 200 response; the other statuses return a code
				// without reading it.
				HttpEntity resEntity = response.getEntity();
				// The body is decoded explicitly as UTF-8, so names in the profile decode the same
				// way whatever the platform default charset is.
				String result = EntityUtils.toString(resEntity, HTTP.UTF_8);
				// If the body is not valid JSON, this throws before any setter runs, so the stored
				// user is left untouched and NetworkProblem is returned.
				JSONObject obj = new JSONObject(result);
				// The shared user object is changed in place, so every later UserStore.getUser()
				// caller sees the logged-in profile.
				User user = UserStore.getUser();

				// optString yields "" and optInt yields 0 when a key is absent, so missing fields
				// blank out or zero the stored values rather than keeping the old ones.
				user.setUid(obj.optString("uid"));
				// The captcha stored is the one the caller supplied, not one from the response.
				// The POST methods and fetchWallet later send it as their credential.
				user.setCaptcha(captcha);
				user.setUname(obj.optString("uname"));
				user.setRegtime(obj.optString("regtime"));
				user.setScore(obj.optInt("score"));
				user.setRefferrer(obj.optString("refferrer"));
				// This top-level origin is overwritten at the next step whenever the response also
				// carries a "favorite" object.
				user.setOrigin(obj.optString("origin"));
				user.setIdcard(obj.optString("idcard"));
				user.setIdcard_auth_status(obj.optInt("idcard_auth_status"));
				user.setName(obj.optString("name"));
				JSONObject favorite =obj.optJSONObject("favorite");
				// Address and details are set only from the nested "favorite" object. Without it,
				// those two fields keep whatever the stored user already held.
				if (favorite!=null) {
					user.setOrigin(favorite.optString("origin")==null?"":favorite.optString("origin"));
					user.setAddress(favorite.optString("address")==null?"":favorite.optString("address"));
					user.setDetails(favorite.optString("details")==null?"":favorite.optString("details"));
				}
				// This is set last, after every setter has run, so 300 means the stored user is
				// fully refreshed.
				isSuccess = 300;
			} else if (response.getStatusLine().getStatusCode() == 401) {
				isSuccess = 301;
			} else if (response.getStatusLine().getStatusCode() == 404) {
				isSuccess = 302;
			} else {
				isSuccess = 303;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	/**
	 * 	
	 * @return Map 2300成功并附带钱包，2301失败，301验证码错误，
	 * 100001网络错误
	 */
	public static Map<String,Object> fetchWallet() {
		// The map always receives an "isSuccess" entry. A "wallet" entry is added only alongside
		// 2300.
		Map<String,Object> comletedOrder = new HashMap<String,Object>();
		
		// The request is a GET to /user/{uid}/wallet, with the stored user's uid in the path and
		// their captcha as a query parameter.
		try {
			// 创建http客户端
			
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			
			String url = userUrl + "/" + UserStore.getUser().getUid() + "/wallet"
					+ "?captcha=" + UserStore.getUser().getCaptcha();
			// 创建http连接对象
			HttpGet request = new HttpGet(url);
			// 执行http连接
			HttpResponse response = client.execute(request);
			// 如果http响应合法处理返回值
			if (response.getStatusLine().getStatusCode() == 200) {
				// The whole body is read through AppUtil.readStream here, unlike the POST methods,
				// which read only one line.
				InputStream is = response.getEntity().getContent();
				String result =AppUtil.readStream(is);
				JSONObject obj = new JSONObject(result);
				// The Wallet bean is built straight from the parsed JSON object. Any exception
				// raised while building it falls to the generic catch below.
				Wallet wallet = new Wallet(obj);
				comletedOrder.put("wallet", wallet);
				comletedOrder.put("isSuccess", 2300);
			} else if (response.getStatusLine().getStatusCode() == 401) {
				Log.d("HTTP", "POST:" + response.getStatusLine().getStatusCode());
				// On 401 no wallet is added, so callers must check "isSuccess" before reading
				// "wallet".
				comletedOrder.put("isSuccess",301);
			} else {
				Log.d("HTTP", "POST:" + response.getStatusLine().getStatusCode());
				comletedOrder.put("isSuccess",2301);
			}
		} catch (ConnectException e) {
			e.printStackTrace();
			comletedOrder.put("isSuccess",StatusUtil.NetworkProblem);
		}catch (Exception e) {
			e.printStackTrace();
			comletedOrder.put("isSuccess",StatusUtil.NetworkProblem);
		}
		return comletedOrder;
	}
	/**
	 * 	
	 * @param uid 用户名
	 * @param captcha 用户验证码
	 * @param page 页号
	 * @return Map 500成功，501失败，301验证码错误，100001网络错误
	 */
	public static Map getOrderListPage(String uid, String captcha, int page) {
		// On success the map holds "completedOrder" as an ArrayList of Order plus "isSuccess" 500.
		// On any failure it holds only "isSuccess".
		Map completedOrder = new HashMap();
		// The list is created up front but is put into the map only after the whole array has
		// parsed.
		ArrayList<Order> arrayList = new ArrayList<Order>();
		
		// The page number is appended to the query as given; this method does no range checking.
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			
			String url = userUrl + "/" + uid + "/complete_orders"
					+ "?captcha=" + captcha + "&page=" + page;
			// 创建http连接对象
			HttpGet request = new HttpGet(url);
			// 执行http连接
			HttpResponse response = client.execute(request);
			
			// 如果http响应合法处理返回值
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream is = response.getEntity().getContent();
				String result =AppUtil.readStream(is);
				JSONObject obj = new JSONObject(result);
				// getJSONArray throws when "orders" is missing or not an array, which sends
				// control to the catch and yields NetworkProblem rather than 501.
				JSONArray jsonArray = obj.getJSONArray("orders");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject ojson = jsonArray.getJSONObject(i);
					Order order = new Order(ojson);
					// Each order's type is derived by OrderApi.getOrderType from the parsed bean,
					// so it is set after construction.
					order.setType(OrderApi.getOrderType(order));
					arrayList.add(order);
				}
				// For example, if the third of three orders is malformed, getJSONObject throws
				// inside the loop, this line is never reached, and the map holds only
				// NetworkProblem.
				completedOrder.put("completedOrder", arrayList);
			} else if (response.getStatusLine().getStatusCode() == 401) {
				Log.d("HTTP", "POST:" + response.getStatusLine().getStatusCode());
				completedOrder.put("isSuccess", 301);
				// This returns early, so the 500 assignment below is reached only through the 200
				// branch.
				return completedOrder;
			} else {
				completedOrder.put("isSuccess", 501);
				return completedOrder;
			}
			// The success code is set after the list is stored, so 500 always comes with a
			// "completedOrder" list, which may be empty.
			completedOrder.put("isSuccess", 500);
		} catch (Exception e) {
			// This is reached for connection failures as well as for JSON errors in a 200 body.
			completedOrder.put("isSuccess", StatusUtil.NetworkProblem);
			e.printStackTrace();
		}
		return completedOrder;
	}

	/**
	 * 存储数据到共享变量里面
	 *  
	 * @param key 数据名称
	 * @param value 数据内容
	 */
	public static void putBoolean(Activity activity, String key, boolean value) {
		// Private mode restricts the "superman" preferences file to this app. The same file name
		// must be used by getBoolean for values to round-trip.
		SharedPreferences settings = activity.getSharedPreferences("superman", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		editor.commit();
	}

	/**
	 * 从共享变量里面读取数据
	 *  
	 * @param key 数据名称
	 * @return 数据内容，默认false
	 */
	public static boolean getBoolean(Activity activity, String key) {
		SharedPreferences settings = activity.getSharedPreferences("superman", Activity.MODE_PRIVATE);
		// A key that was never written reads as false, so an absent flag and an explicit false
		// cannot be told apart.
		return settings.getBoolean(key, false);
	}

	/**
	 * Posts the phone number to the bare /user URL and returns true only on HTTP 200. Any other
	 * status, or any exception, gives false.
	 */
	public static boolean checkAccount(String phone) {
		boolean success = false;
		String url = userUrl;
		try {
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			HttpPost request = new HttpPost(url);
			List<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
			BasicNameValuePair  sharedValue= new BasicNameValuePair("phone", phone);
			pairList.add(sharedValue);
			// Unlike the other POSTs, no charset is given here, so the library's default form
			// encoding applies instead of UTF-8.
			request.setEntity(new UrlEncodedFormEntity(pairList));
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * Posts the new uname plus the stored captcha to /user/{uid}/rename. It returns 1400 on 200,
	 * 301 on 401, 1401 otherwise, and NetworkProblem on exception.
	 */
	public static int updateUserName(String uid, String uname) {
		// 1400成功， 301验证未通过	1401失败	100001网络连接错误
		
		int isSuccess = StatusUtil.NetworkProblem;
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			String url = userUrl + "/" + uid + "/rename";
			// 创建http连接对象
			HttpPost request = new HttpPost(url);
			// 将uname、captcha值放入到BasicNameValuePair对象中
			BasicNameValuePair sessionIDValue = new BasicNameValuePair("uname",uname);
			// As in the other POSTs, the uid comes from the argument but the captcha comes from
			// UserStore, so both must refer to the same user.
			BasicNameValuePair captchaValue = new BasicNameValuePair("captcha",UserStore.getUser().getCaptcha());
			// 将BasicNameValuePair对象放入ArrayList中
			ArrayList<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
			pairList.add(sessionIDValue);
			pairList.add(captchaValue);
			// 将ArrayList对象封装到request中
			request.setEntity(new UrlEncodedFormEntity(pairList, "UTF-8"));
			// 执行http连接
			HttpResponse response = client.execute(request);
			
			// 如果http响应合法处理返回值
			HttpEntity resEntity = response.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(resEntity.getContent()));
			String result = reader.readLine();
			if (response.getStatusLine().getStatusCode() == 200) {
				Log.d("HTTP", "POST:" + result);
				// The stored user's uname is not changed here, unlike the favourite fields in
				// updateFavorite; callers must update the local copy themselves.
				isSuccess=1400;
			} else if(response.getStatusLine().getStatusCode() == 401){
				Log.d("HTTP", "POST:" + result);
				isSuccess=301;
			}else{
				isSuccess=1401;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	
	/**
	 * Posts the review text under the form key "context", with the stored captcha, to
	 * /user/{uid}/review. It returns 1500 on 200, 301 on 401, 1501 otherwise, and NetworkProblem
	 * on exception.
	 */
	public static int submitReview(String uid,  String context) {
		// 1500成功， 301验证未通过	1501失败	100001网络连接错误

		int isSuccess = StatusUtil.NetworkProblem;
	
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			String url = userUrl + "/" + uid + "/review";
			// 创建http连接对象
			HttpPost request = new HttpPost(url);
			// 将context、captcha值放入到BasicNameValuePair对象中
			BasicNameValuePair contentValue = new BasicNameValuePair("context",context);
			// The form carries only two pairs, so the server sees nothing but the text and the
			// captcha for this review.
			BasicNameValuePair captchaValue = new BasicNameValuePair("captcha",UserStore.getUser().getCaptcha());
			// 将BasicNameValuePair对象放入ArrayList中
			ArrayList<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
			pairList.add(contentValue);
			pairList.add(captchaValue);
			// 将ArrayList对象封装到request中
			request.setEntity(new UrlEncodedFormEntity(pairList, "UTF-8"));
			// 执行http连接
			HttpResponse response = client.execute(request);
			
			// 如果http响应合法处理返回值
			HttpEntity resEntity = response.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(resEntity.getContent()));
			String result = reader.readLine();
			if (response.getStatusLine().getStatusCode() == 200) {
				Log.d("HTTP", "POST:" + result);
				isSuccess=1500;
			} else if(response.getStatusLine().getStatusCode() == 401){
				Log.d("HTTP", "POST:" + result);
				isSuccess=301;
			}else{
				isSuccess=1501;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	/**
	 * Posts the referrer to /user/{uid}/refferrer under the form key "refferrer". It returns 1600
	 * on 200, 301 on 401, 1601 when the server rejects the referrer with 403, 1602 for other
	 * statuses, and NetworkProblem on exception.
	 */
	public static int submitReferrer(String uid, String refferrer) {
		// 1600成功，	301验证未通过	1601推荐人被拒绝	1602失败	100001网络连接错误
		
		int isSuccess = StatusUtil.NetworkProblem;
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			String url = userUrl + "/" + uid + "/refferrer";
			// 创建http连接对象
			HttpPost request = new HttpPost(url);
			// 将refferrer、captcha值放入到BasicNameValuePair对象中
			BasicNameValuePair refferrerValue = new BasicNameValuePair("refferrer",refferrer);
			BasicNameValuePair captchaValue = new BasicNameValuePair("captcha",UserStore.getUser().getCaptcha());
			// 将BasicNameValuePair对象放入ArrayList中
			ArrayList<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
			pairList.add(refferrerValue);
			pairList.add(captchaValue);
			// 将ArrayList对象封装到request中
			request.setEntity(new UrlEncodedFormEntity(pairList, "UTF-8"));
			// 执行http连接
			HttpResponse response = client.execute(request);
			
			// 如果http响应合法处理返回值
			HttpEntity resEntity = response.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(resEntity.getContent()));
			String result = reader.readLine();
			if (response.getStatusLine().getStatusCode() == 200) {
				Log.d("HTTP", "POST:" + result);
				isSuccess=1600;
			} else if(response.getStatusLine().getStatusCode() == 401){
				Log.d("HTTP", "POST:" + result);
				isSuccess=301;
			} else if(response.getStatusLine().getStatusCode() == 403){
				Log.d("HTTP", "POST:" + result);
				// 403 gets its own code so callers can tell a refused referrer apart from a
				// general failure (1602).
				isSuccess=1601;
			} else {
				isSuccess=1602;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	/**
	 * 	
	 * @param uid 用户名
	 * @param captcha 用户验证码
	 * @return Map 500成功，501失败，301验证码错误，100001网络错误
	 */
	public static Map getOrderList(String uid, String captcha) {
		// Two GETs run in sequence on the same client: completed orders page 0 first, then
		// uncompleted orders. The map gets "completedOrder", "notCompletedOrder" and "isSuccess"
		// 500 only when both succeed.
		Map completedOrder = new HashMap();
		ArrayList<Order> arrayList = new ArrayList<Order>();
		// This holds the uncompleted orders after the status filter further down; the first
		// request's results go into arrayList instead.
		ArrayList<Order> orderArray = new ArrayList<Order>();

		
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
		
			String completeUrl = userUrl + "/" + uid + "/complete_orders"
					+ "?captcha=" + captcha + "&page=" + 0;
			// 创建http连接对象
			HttpGet completeRequest = new HttpGet(completeUrl);
			// 执行http连接
			HttpResponse completeResponse = client.execute(completeRequest);
			
			// 如果http响应合法处理返回值
			if (completeResponse.getStatusLine().getStatusCode() == 200) {
				InputStream is = completeResponse.getEntity().getContent();
				String result =AppUtil.readStream(is);
				JSONObject obj = new JSONObject(result);
				JSONArray jsonArray = obj.getJSONArray("orders");
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject ojson = jsonArray.getJSONObject(i);
					Order order = new Order(ojson);
					// The oid is reassigned from the raw JSON after construction, which gives 0
					// when the key is absent. getOrderListPage does not do this step.
					order.setOid(ojson.optInt("oid"));
					order.setType(OrderApi.getOrderType(order));
					arrayList.add(order);
				}
				completedOrder.put("completedOrder", arrayList);
				
			} else if (completeResponse.getStatusLine().getStatusCode() == 401) {
				Log.d("HTTP", "POST:" + completeResponse.getStatusLine().getStatusCode());
				completedOrder.put("isSuccess", 301);
				// A failure on the first request returns before the second request is ever sent.
				return completedOrder;
			} else {
				completedOrder.put("isSuccess", 501);
				return completedOrder;
			}
			
			// The uncompleted list takes no page parameter, unlike the completed list above.
			String uncompleteUrl = userUrl + "/" + uid + "/uncomplete_orders"
					+ "?captcha=" + captcha ;
			// 创建http连接对象
			HttpGet  uncompleteRequest= new HttpGet(uncompleteUrl);
			// 执行http连接
			HttpResponse uncompleteResponse = client.execute(uncompleteRequest);
			
			// 如果http响应合法处理返回值
			if (uncompleteResponse.getStatusLine().getStatusCode() == 200) {
				InputStream is = uncompleteResponse.getEntity().getContent();
				String result =AppUtil.readStream(is);
				JSONObject obj = new JSONObject(result);
				JSONArray jsonArray = obj.getJSONArray("orders");
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject ojson = jsonArray.getJSONObject(i);
					Order order = new Order(ojson);
					order.setType(OrderApi.getOrderType(order));
					// Orders whose status is 0 are dropped. For example, statuses 0, 2 and 3 leave
					// two orders in "notCompletedOrder".
					if (order.getStatus()!=0) {
						orderArray.add(order);
					}
				}
				completedOrder.put("notCompletedOrder", orderArray);
			} else if (uncompleteResponse.getStatusLine().getStatusCode() == 401) {
				Log.d("HTTP", "POST:" + uncompleteResponse.getStatusLine().getStatusCode());
				completedOrder.put("isSuccess", 301);
				// At this point the map already holds "completedOrder" from the first request, so
				// a 401 or 501 here still comes with the completed list.
				return completedOrder;
			} else {
				completedOrder.put("isSuccess", 501);
				return completedOrder;
			}
			// This line is reached only after both 200 branches have run, so 500 implies that both
			// lists are present.
			completedOrder.put("isSuccess", 500);
		} catch (Exception e) {
			// If the exception comes during the second request, "completedOrder" may already be in
			// the map alongside NetworkProblem.
			completedOrder.put("isSuccess",StatusUtil.NetworkProblem);
			e.printStackTrace();
		}
		return completedOrder;
	}
	
	
	/**
	 * 	
	 * @param uid 用户名
	 * @param captcha 用户验证码
	 * @return Map 900成功，901失败，301验证码错误，100001网络错误
	 */
	public static Map fetchPendingOrders(String uid, String captcha) {
		// On 900 the map holds "ordersNotCatch" and "lefttime" as well; on 301, 901 or
		// NetworkProblem it holds only "isSuccess".
		Map orderMap = new HashMap();
		ArrayList<Order> arrayList = new ArrayList<Order>();
		
		// The request is a GET to /user/{uid}/ordered_orders using the caller-supplied uid and
		// captcha, not the stored user's.
		try {
			// 创建http客户端
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, FinalStaticValues.REQUEST_TIMEOUT);   
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 12000);
			// 准备传送的url，并将参数设置到url中
			
			String url = userUrl + "/" + uid + "/ordered_orders"
					+ "?captcha=" + captcha;
			// 创建http连接对象
			HttpGet request = new HttpGet(url);
			// 执行http连接
			HttpResponse response = client.execute(request);
			
			// 如果http响应合法处理返回值
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream is = response.getEntity().getContent();
				String result =AppUtil.readStream(is);
				JSONObject obj = new JSONObject(result);
				JSONArray jsonArray = obj.getJSONArray("orders");
				// A response without "lefttime" yields -1, so callers can tell an absent value
				// apart from zero remaining.
				int leftTime =obj.optInt("lefttime", -1);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject ojson = jsonArray.getJSONObject(i);
					// No order type is set on these orders, unlike the lists built in
					// getOrderListPage and getOrderList.
					Order order = new Order(ojson);
					
					arrayList.add(order);
				}
				orderMap.put("ordersNotCatch", arrayList);
				orderMap.put("lefttime", leftTime);
				// Unlike the order-list methods, the success code is set inside the 200 branch,
				// and the other branches do not return early.
				orderMap.put("isSuccess", 900);
			} else if (response.getStatusLine().getStatusCode() == 401) {
				Log.d("HTTP", "POST:" + response.getStatusLine().getStatusCode());
				orderMap.put("isSuccess", 301);
			} else {
				orderMap.put("isSuccess", 901);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// A malformed body or a missing "orders" array also ends here, so no list is returned
			// with this code.
			orderMap.put("isSuccess", StatusUtil.NetworkProblem);
		}
		return orderMap;
	}
}
