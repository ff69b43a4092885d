/*
 * Stand-in for the sharing SDK's WeChat handler (a hosted service), under the short names its
 * caller uses: a(flag) = an option, c(circle) = share to the moments.
 */
package com.umeng.socialize.weixin.a;

import android.app.Activity;

import com.umeng.socialize.f.s;

public class a_2 extends s {

	boolean option;
	boolean circle;

	public a_2(Activity activity, String appId, String appSecret) {
		super(activity, appId, appSecret);
	}

	public void a(boolean option) {
		this.option = option;
	}

	public void c(boolean circle) {
		this.circle = circle;
	}
}
