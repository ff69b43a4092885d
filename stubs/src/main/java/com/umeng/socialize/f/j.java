/*
 * Stand-in for the sharing SDK's QQ handler (a hosted service), under the short name its caller uses.
 */
package com.umeng.socialize.f;

import android.app.Activity;

public class j extends s {

	public j(Activity activity, String appId, String appKey) {
		super(activity, appId, appKey);
	}
}
