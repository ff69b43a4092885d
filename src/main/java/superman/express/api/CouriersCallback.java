/*
 * Turns the response to ApiClient.getInitialCouriers into a Handler message. The parsed courier
 * list is sent as 2101. A non-ok status, a parse error or a failed request each post 2102 with no
 * payload.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.InitialCouriersResponse;
import superman.express.util.JsonUtil;

class CouriersCallback extends AjaxCallBack<String>{
	
	final ApiClient client ; 
	
	private final Handler handler ; 
	
	CouriersCallback(ApiClient client,Handler handler){
		this.client = client ; 
		this.handler = handler ; 
	}
	
	/**
	 * Posts 2101 with the courier list when the status is "ok"; an "ok" status with no list posts
	 * 2102.
	 */
	@Override
	public void onSuccess(String result) {
		try {
			InitialCouriersResponse response = JsonUtil.fromJson(result, InitialCouriersResponse.class);
			// The status must be exactly the lowercase text ok, and a null status also falls to
			// 2102 because equals is called on the literal.
			if("ok".equals(response.getStatus())){
				if(response.getCouriers()!= null){
					Message msg = Message.obtain();
					msg.what = 2101;
					msg.obj = response.getCouriers();
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(2102);
				}
			}else{
				handler.sendEmptyMessage(2102);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(2102);
			e.printStackTrace();
		}
		// Runs after every branch, the catch included, so the base callback sees each successful
		// request.
		super.onSuccess(result);
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// Posts 2102 whatever the HTTP status is, so here a 401 does not become 301 as it does in
		// the coupon callbacks.
		handler.sendEmptyMessage(2102);
		super.onFailure(t, errorNo, strMsg);
	}
}
