/*
 * Stand-in for the sharing SDK's sign-in handler (a hosted service), under the short names its
 * caller uses: h() adds it to the SDK, a(request, result, data) takes a sign-in result.
 */
package com.umeng.socialize.f;

import android.app.Activity;
import android.content.Intent;

public class s {

	final Activity activity;
	final String appId;
	boolean added;

	public s(Activity activity, String appId, String appKey) {
		this.activity = activity;
		this.appId = appId;
	}

	public void h() {
		added = true;
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}
}
