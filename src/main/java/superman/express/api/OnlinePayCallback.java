/*
 * Handles the reply to ApiClient.onlinePay. An ok status posts 2700 with the response's realpay
 * value as its object. An error status is mapped from the body's error code to 301 or to one of
 * 2701 through 2705. A parse error or a failed request posts 2701.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.PostPayInfoResponse;
import superman.express.util.JsonUtil;

class OnlinePayCallback extends AjaxCallBack<String>{
	
	final ApiClient client;
	
	private final Handler handler ; 
	
	OnlinePayCallback(ApiClient client,Handler handler){
		this.client = client ; 
		this.handler = handler ; 
	}
	
	@Override
	public void onSuccess(String t) {
		try {
			PostPayInfoResponse response = JsonUtil.fromJson(t, PostPayInfoResponse.class);
			if("ok".equals(response.getStatus())){
				Message msg = Message.obtain();
				msg.what = 2700;
				msg.obj = response.getRealpay();
				handler.sendMessage(msg);
			}else{
				//按服务端错误码转成对应的消息
				switch (response.getErrorCode()) {
					// These codes come from the JSON body, not from the HTTP status: errorCode 405
					// posts 2702, and a code not listed, such as 500, posts 2701.
					case 401:
						handler.sendEmptyMessage(301);
						break;
					case 403:
						handler.sendEmptyMessage(2703);
						break;
					case 404:
						handler.sendEmptyMessage(2705);
						break;
					case 405:
						handler.sendEmptyMessage(2702);
						break;
					case 406:
						handler.sendEmptyMessage(2704);
						break;
					default:
						handler.sendEmptyMessage(2701);
				}
			}
			
			// Reached only when parsing and posting did not throw, so the base callback hears
			// nothing of a body that failed to parse.
			super.onSuccess(t);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2701);
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// Every HTTP failure, a 401 included, posts 2701 here.
		handler.sendEmptyMessage(2701);
		super.onFailure(t, errorNo, strMsg);
	}
}
