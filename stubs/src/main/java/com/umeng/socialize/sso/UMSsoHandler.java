/*
 * Stand-in for the sharing SDK's sign-in handler (a hosted service): addToSocialSDK() adds it to
 * the SDK, authorizeCallBack(request, result, data) takes a sign-in result.
 */
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Intent;

public class UMSsoHandler {

	final Activity activity;
	final String appId;
	boolean added;

	public UMSsoHandler(Activity activity, String appId, String appKey) {
		this.activity = activity;
		this.appId = appId;
	}

	public void addToSocialSDK() {
		added = true;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
