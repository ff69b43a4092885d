/*
 * Stand-in for the sharing SDK's WeChat handler (a hosted service): showCompressToast(flag) is an
 * option, setToCircle(circle) shares to the moments.
 */
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	boolean option;
	boolean circle;

	public UMWXHandler(Activity activity, String appId, String appSecret) {
		super(activity, appId, appSecret);
	}

	public void showCompressToast(boolean option) {
		this.option = option;
	}

	public void setToCircle(boolean circle) {
		this.circle = circle;
	}
}
