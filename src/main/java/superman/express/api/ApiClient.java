/*
 * Builds the app's HTTP requests through afinal's FinalHttp, one method per server endpoint, and
 * gives each reply to its own callback, which turns it into a message on the caller's Handler.
 * Most methods read the signed-in user's uid and captcha from UserStore when called. They put them
 * in the query string or in AjaxParams form fields. postAppraise and postExpress take these values
 * from their request object instead. Every method returns at once and its result arrives later as
 * a message code defined by the callback, so callers must switch on those codes. One shared
 * instance is reached through getInstance.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import superman.express.beans.Coupon;
import superman.express.beans.User;
import superman.express.beans.reqeust.PostCommentRequest;
import superman.express.beans.reqeust.PostExpressRequest;
import superman.express.config.ServerUrls;
import superman.express.preferences.UserStore;

public class ApiClient {

	/**
	 * These base paths are built from ServerUrls.serverUrl once, when the class is initialised;
	 * they are public and not final, so a reassignment changes every later request.
	 */
	static public String userUrl = ServerUrls.serverUrl + "/user";
	static public String orderUrl = ServerUrls.serverUrl + "/order";
	static public String pingppUrl = ServerUrls.serverUrl + "/pingpp";
	static public String couponUrl = ServerUrls.serverUrl + "/coupon";
	static public String dispatchUrl = ServerUrls.serverUrl + "/dispatch";

	private static ApiClient instance;

	/**
	 * Creates the instance on the first call and returns that same one afterwards; it keeps no
	 * request state, because each method makes its own FinalHttp.
	 */
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public void confirmLogin(Handler handler) {
		StringBuilder url = new StringBuilder(userUrl);
		// The uid goes in the path and the captcha in the query, giving a URL of the form
		// userUrl/{uid}/login_confirm?captcha={captcha}.
		url.append("/").append(UserStore.getUser().getUid()).append("/login_confirm")
				.append("?captcha=").append(UserStore.getUser().getCaptcha());

		FinalHttp http = new FinalHttp();
		http.get(url.toString(), new UserInfoCallback(this, handler));
	}

	public void getOrderDetail(Handler handler, int oid) {
		StringBuilder url = new StringBuilder(orderUrl);
		url.append("/").append(oid).append("?uid=").append(UserStore.getUser().getUid()).append("&captcha=")
				.append(UserStore.getUser().getCaptcha());
		FinalHttp http = new FinalHttp();
		// The oid is given to OrderCallback as well as put in the path, so the callback gets the
		// order id along with the response.
		http.get(url.toString(), new OrderCallback(this, oid, handler));
	}

	public void offlinePay(Handler handler, int oid, double amount) {
		StringBuilder urlStr = new StringBuilder(pingppUrl);
		urlStr.append("/offline_pay");
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("uid", UserStore.getUser().getUid());
		params.put("captcha", UserStore.getUser().getCaptcha());
		params.put("oid", String.valueOf(oid));
		// amount goes through String.valueOf on a double, so 12 is sent as "12.0" and 12.5 as
		// "12.5"; onlinePay takes an int instead.
		params.put("amount", String.valueOf(amount));
		http.post(urlStr.toString(), params, new ActionCallback(this, handler));
	}

	public void commentOrder(Handler handler, int oid, int comment) {
		StringBuilder url = new StringBuilder(orderUrl);
		url.append("/").append(oid).append("?uid=").append(UserStore.getUser().getUid()).append("&captcha=")
				.append(UserStore.getUser().getCaptcha()).append("&comment=").append(comment);
		FinalHttp http = new FinalHttp();
		// The comment value reaches the server as a query parameter on an HTTP DELETE of the order
		// path, not in a POST body.
		http.delete(url.toString(), new CommentOrderCallback(this, handler));
	}

	public void getOrderDetailForMessage(Handler handler, int oid, Message msg) {
		StringBuilder url = new StringBuilder(orderUrl);
		url.append("/").append(oid).append("?uid=").append(UserStore.getUser().getUid()).append("&captcha=")
				.append(UserStore.getUser().getCaptcha());
		FinalHttp http = new FinalHttp();
		// Same GET as getOrderDetail, but the caller's Message is also handed to
		// OrderTypedCallback together with the oid.
		http.get(url.toString(), new OrderTypedCallback(this, oid, msg, handler));
	}

	public void getOrderByTrackingNo(Handler handler, int oid, String trackingNo) {
		StringBuilder url = new StringBuilder(ServerUrls.serverUrl);
		// This path is built from serverUrl plus /api/order, not from orderUrl, and every value,
		// including the tracking number, goes in the query string.
		url.append("/api/order/").append(oid).append("?uid=").append(UserStore.getUser().getUid()).append("&tracking_no=")
				.append(trackingNo).append("&captcha=").append(UserStore.getUser().getCaptcha());

		FinalHttp http = new FinalHttp();
		// Posted with no form parameters, so the request carries nothing but the URL.
		http.post(url.toString(), new OrderSubmitCallback(this, handler));
	}

	public void onlinePay(Handler handler, int oid, Coupon usedCoupon, String trackingNo, int amount) {
		StringBuilder reqUrl = new StringBuilder(orderUrl);
		reqUrl.append("/").append(oid).append("/online_pay");
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("uid", UserStore.getUser().getUid());
		params.put("captcha", UserStore.getUser().getCaptcha());
		params.put("amount", String.valueOf(amount));
		params.put("tracking_no", trackingNo);
		// Both jid and isUseCoupon are always sent: a chosen coupon gives its jid and "1", and no
		// coupon gives jid "-1" and "0".
		if (usedCoupon != null) {
			params.put("jid", String.valueOf(usedCoupon.getJid()));
			params.put("isUseCoupon", "1");
		} else {
			params.put("jid", "-1");
			params.put("isUseCoupon", "0");
		}
		http.post(reqUrl.toString(), params, new OnlinePayCallback(this, handler));
	}
	
	public void addFavoriteCourier(Handler handler,String cid){
		StringBuilder urlStr = new StringBuilder(userUrl);
		urlStr.append("/").append(UserStore.getUser().getUid()).append("/add_fav_courier");
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("cid", cid);
		params.put("captcha", UserStore.getUser().getCaptcha());
		// The uid only appears in the path here, and the courier id and captcha travel as form
		// fields.
		http.post(urlStr.toString(), params, new ReportCallback(this, handler));
	}

	//移除收藏的达人
	public void removeFavoriteCourier(Handler handler,String cid){
		StringBuilder urlStr = new StringBuilder(userUrl);
		urlStr.append("/").append(UserStore.getUser().getUid()).append("/remove_fav_courier");
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("cid", cid);
		params.put("captcha", UserStore.getUser().getCaptcha());
		// The reply goes to SecondReportCallback, not the ReportCallback that addFavoriteCourier
		// uses.
		http.post(urlStr.toString(), params, new SecondReportCallback(this, handler));
	}
	
	public void getInitialCouriers(Handler handler,String position){
		StringBuilder urlStr = new StringBuilder(userUrl);
		urlStr.append("/").append(UserStore.getUser().getUid())
		.append("/initial_couriers?captcha=")
		.append(UserStore.getUser().getCaptcha())
		.append("&position=").append(position);
		FinalHttp http = new FinalHttp();
		http.get(urlStr.toString(),new CouriersCallback(this, handler));
	}
	
	public void getCoupons(Handler handler,int status){
		StringBuilder urlStr = new StringBuilder(userUrl);
		urlStr.append("/").append(UserStore.getUser().getUid())
		.append("/coupons?captcha=").append(UserStore.getUser().getCaptcha())
		.append("&status=").append(status);
		FinalHttp http = new FinalHttp();
		// status is sent to the server and also given to CouponsCallback, which copies it into
		// arg1 of the result message.
		http.get(urlStr.toString(), new CouponsCallback(this, status, handler));
	}
	
	/**
	 * 根据优惠券状态得到可以适用的优惠券
	 * @param handler
	 * @param status
	 */
	public void getUsefulCoupons(Handler handler,int status){
		StringBuilder urlStr = new StringBuilder(userUrl);
		urlStr.append("/").append(UserStore.getUser().getUid())
		.append("/useful_coupons?captcha=")
		.append(UserStore.getUser().getCaptcha())
		.append("&status=").append(status);
		FinalHttp http = new FinalHttp();
		// UsefulCouponsCallback posts the same 2600 and 2601 codes as CouponsCallback, so a
		// handler getting both tells them apart only by which request it made.
		http.get(urlStr.toString(), new UsefulCouponsCallback(this, status, handler));
	}
	
	
	public void getLatestAppraises(Handler handler,String cid){
		StringBuilder urlStr = new StringBuilder(userUrl);
		// Always asks for page 0 and sends no captcha; getCourierAppraises asks for any page and
		// uses MoreCommentsListCallback.
		urlStr.append("/").append(UserStore.getUser().getUid()).append("/appraises?cid=")
		.append(cid).append("&page=0");
		FinalHttp http = new FinalHttp();
		http.get(urlStr.toString(), new CommentsListCallback(this, handler));
	}
	
	public void getCourierAppraises(Handler handler,String cid,int page){
		StringBuilder urlStr = new StringBuilder(userUrl);
		urlStr.append("/").append(UserStore.getUser().getUid()).append("/appraises?cid=")
		.append(cid).append("&page=").append(page);
		FinalHttp http = new FinalHttp();
		http.get(urlStr.toString(), new MoreCommentsListCallback(this, handler));
	}
	
	public void updateCourierPosition(Handler handler,String cid){
		// The user is read once into a local, and its uid appears twice, in the path and again as
		// a query parameter.
		User user = UserStore.getUser();
		StringBuilder url = new StringBuilder(userUrl);
		url.append("/").append(user.getUid()).append("/pos?uid=").append(user.getUid())
		.append("&cid=").append(cid).append("&captcha=").append(user.getCaptcha());
		FinalHttp http = new FinalHttp();
		http.get(url.toString(), new MessageResponseCallback(this,handler));
	}
	
	public void authUser(Handler handler, String username, String idcard) {
		StringBuilder url = new StringBuilder(userUrl);
		url.append("/").append(UserStore.getUser().getUid()).append("/auth");
		
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// String.valueOf turns a null name or idcard into the text "null" instead of leaving the
		// field empty.
		params.put("uid", String.valueOf(UserStore.getUser().getUid()));
		params.put("captcha", String.valueOf(UserStore.getUser().getCaptcha()));
		params.put("name", String.valueOf(username));
		params.put("idcard", String.valueOf(idcard));
		http.post(url.toString(), params, new StatusResponseCallback(this, handler));
	}
	
	public void postAppraise(Handler handler,PostCommentRequest request){
		StringBuilder url = new StringBuilder(userUrl);
		// uid and captcha come from the request object, not from UserStore, and each field passes
		// through String.valueOf, so a null is sent as "null".
		url.append("/").append(request.getUid()).append("/appraise");
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("uid", String.valueOf(request.getUid()));
		params.put("oid",String.valueOf(request.getOid()));
		params.put("cid", String.valueOf(request.getCid()));
		params.put("captcha", String.valueOf(request.getCaptcha()));
		params.put("tags", String.valueOf(request.getTags()));
		params.put("content", String.valueOf(request.getContent()));
		params.put("grade", String.valueOf(request.getGrade()));
		http.post(url.toString(), params,new SimpleResultCallback(this, handler));
	}
	
	public void postExpress(Handler handler, PostExpressRequest pers) {
		StringBuilder url = new StringBuilder(dispatchUrl);
		// dispatchUrl/user takes four request shapes in this class: this form POST,
		// getDispatchUsers' GET with type and page, getDispatchOrder's DELETE, and
		// getDispatchStatus' POST with a query string only.
		url.append("/user");
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("uid", String.valueOf(pers.getUid()));
		params.put("oid", String.valueOf(pers.getOid()));
		params.put("cid", String.valueOf(pers.getCid()));
		params.put("captcha", String.valueOf(pers.getCaptcha()));
		params.put("time", String.valueOf(pers.getTime()));
		http.post(url.toString(),params,new ExpressActionCallback(this, handler));
	}
	
	public void tagGoodOrder(Handler handler, int oid) {
		StringBuilder url = new StringBuilder(orderUrl);
		url.append("/").append(oid).append("/tag_good");
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("uid", UserStore.getUser().getUid());
		params.put("captcha", UserStore.getUser().getCaptcha());
		// The tag request's reply goes to ProfileCallback.
		http.post(url.toString(), params,new ProfileCallback(this, handler));
	}
	
	/**
	 * 按类型分页获取派件订单
	 * @param handler
	 * @param type
	 * @param page
	 */
	public void getDispatchUsers(Handler handler,int type,int page){
		StringBuilder url = new StringBuilder(dispatchUrl);
		url.append("/user?type=").append(type).
		 append("&page=").append(page).append("&uid=").append(UserStore.getUser().getUid())
		 .append("&captcha=").append(UserStore.getUser().getCaptcha());
		FinalHttp http = new FinalHttp();
		// page is also given to ExpressListCallback along with the handler.
		http.get(url.toString(),new ExpressListCallback(this, page, handler));
	}
	
	/**
	 * 按订单号调用派件接口
	 * @param handler
	 */
	public void getDispatchOrder(Handler handler,int oid){
		StringBuilder url = new StringBuilder(dispatchUrl);
		url.append("/user?uid=").append(UserStore.getUser().getUid())
		.append("&captcha=")
		.append(UserStore.getUser().getCaptcha())
		.append("&oid=").append(oid);
		FinalHttp http = new FinalHttp();
		// Sent as an HTTP DELETE with uid, captcha and oid in the query string.
		http.delete(url.toString(), new DeleteExpressCallback(this, handler));
	}
	/**
	 * 按订单号请求派件状态
	 * @param handler
	 * @param oid
	 */
	public void getDispatchStatus(Handler handler,int oid){
		StringBuilder urlStr = new StringBuilder(dispatchUrl);
		urlStr.append("/user?uid=")
		.append(UserStore.getUser().getUid())
		.append("&captcha=").append(UserStore.getUser().getCaptcha())
		.append("&oid=").append(oid);
		FinalHttp http = new FinalHttp();
		// A POST with every value in the query string and no form body.
		http.post(urlStr.toString(), new ExpressUpdateCallback(this, handler));
	}
}
