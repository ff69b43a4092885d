/*
 * Reports the result of ApiClient.postAppraise as one of two Handler codes. It posts 2900 when the
 * parsed body's error code is 0, and 2901 for a nonzero code, a parse error or a failed request.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.HttpResponse;
import superman.express.util.JsonUtil;

class SimpleResultCallback extends AjaxCallBack<String>{
	
	final ApiClient client;
	
	private final Handler handler ; 
	
	
	SimpleResultCallback(ApiClient client,Handler handler){
		this.client = client ; 
		
		this.handler = handler ; 
	}
	
	@Override
	public void onSuccess(String t) {
		try {
			HttpResponse response = JsonUtil.fromJson(t, HttpResponse.class);
			// Only the parsed error code decides, so a reply with code 3 posts 2901 even though
			// the HTTP request succeeded.
			if(response.getErrorCode() == 0){
				handler.sendEmptyMessage(2900);
			}else{
				handler.sendEmptyMessage(2901);
			}
			
			super.onSuccess(t);
		} catch (Exception e) {
			// Posts 2901 without printing the stack trace.
			handler.sendEmptyMessage(2901);
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		handler.sendEmptyMessage(2901);
		super.onFailure(t, errorNo, strMsg);
	}
}
