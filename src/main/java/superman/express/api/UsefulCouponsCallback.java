/*
 * Parses the coupons that ApiClient.getUsefulCoupons returns and posts them as 2600 with the
 * requested status in arg1. It uses the same codes and steps as CouponsCallback, so a receiver
 * cannot tell from the message alone which request it answers.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.GetCouponsResponse;
import superman.express.util.JsonUtil;

class UsefulCouponsCallback extends AjaxCallBack<String>{
	
	final ApiClient client;
	
	private final int status ; 
	private final Handler handler ; 
	
	UsefulCouponsCallback(ApiClient client,int status,Handler handler){
		this.client = client ; 
		
		this.status = status ; 
		this.handler = handler ; 
	}
	
	@Override
	public void onSuccess(String t) {
		try {
			GetCouponsResponse response = JsonUtil.fromJson(t, GetCouponsResponse.class);
			// A null list posts 2601 and skips super.onSuccess, while an empty list is still sent
			// as 2600.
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
		// Only a 401 is handled apart, posting 301; a 404 or a 500 both post 2601.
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
