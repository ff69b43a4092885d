/*
 * Parses the coupons returned for ApiClient.getCoupons and posts them to the caller's Handler as
 * message 2600, with the requested status in arg1. A missing list, a parse error or a failed
 * request posts 2601, except an HTTP 401, which posts 301.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.GetCouponsResponse;
import superman.express.util.JsonUtil;

class CouponsCallback extends AjaxCallBack<String>{
	
	final ApiClient client;
	
	/**
	 * Kept only to echo back; a request made with status 1 produces a 2600 message whose arg1 is
	 * 1.
	 */
	private final int status ; 
	private final Handler handler ; 
	
	CouponsCallback(ApiClient client,int status,Handler handler){
		this.client = client ; 
		
		this.status = status ; 
		this.handler = handler ; 
	}
	
	@Override
	public void onSuccess(String t) {
		try {
			GetCouponsResponse response = JsonUtil.fromJson(t, GetCouponsResponse.class);
			// Only a null list counts as failure, so an empty list is still sent as 2600;
			// super.onSuccess runs only on this branch.
			if(response.getCoupons() != null){
				Message msg = Message.obtain();
				msg.obj = response.getCoupons();
				msg.what = 2600;
				msg.arg1 = status;
				handler.sendMessage(msg);
				super.onSuccess(t);
			}else{
				handler.sendEmptyMessage(2601);
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2601);
		}
		
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		switch(errorNo){
			case 401:
				handler.sendEmptyMessage(301);
				break;
			default:
				handler.sendEmptyMessage(2601);
				break;
		}
		super.onFailure(t, errorNo, strMsg);
	}
}
