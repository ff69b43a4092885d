/*
 * Stand-in for the sharing SDK's settings (a hosted service): the platforms shown. Under the short
 * names its caller uses: a(platforms) sets them, a(requestCode) is the sign-in handler waiting for
 * that result, none here.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.f.s;

public class SocializeConfig {

	private i[] platforms = new i[0];

	public void a(i... platforms) {
		this.platforms = platforms;
	}

	public i[] platforms() {
		return platforms;
	}

	public s a(int requestCode) {
		return null;
	}
}
