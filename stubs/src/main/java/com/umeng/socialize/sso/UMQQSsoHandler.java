/*
 * Stand-in for the sharing SDK's QQ handler (a hosted service).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(activity, appId, appKey);
	}
}
