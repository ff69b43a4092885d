/*
 * Reports the result of ApiClient.commentOrder to the caller's Handler. Any success posts 800
 * without reading the body, and a failure posts a code chosen from the HTTP status.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

class CommentOrderCallback extends AjaxCallBack<String>{
	
	final ApiClient client ;
	
	private final Handler handler ; 
	
	CommentOrderCallback(ApiClient client,Handler handler){
		this.client = client ; 
		this.handler = handler ; 
	}
	
	@Override
	public void onSuccess(String t) {
		handler.sendEmptyMessage(800);
		super.onSuccess(t);
	}
	
	//按HTTP状态码转成对应的消息
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// A 401 becomes 301, the code other callbacks also use for 401. A 403 or a 406 gives 804,
		// a 404 gives 809, and any other status gives 801.
		switch(errorNo){
			case 401:
				handler.sendEmptyMessage(301);
				break;
			case 403:
				handler.sendEmptyMessage(804);
				break;
			case 404:
				handler.sendEmptyMessage(809);
				break;
			case 406:
				handler.sendEmptyMessage(804);
				break;
			default:
				handler.sendEmptyMessage(801);
				break;
		}
		
		super.onFailure(t, errorNo, strMsg);
	}
}
