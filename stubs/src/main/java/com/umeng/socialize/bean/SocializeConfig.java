/*
 * Stand-in for the sharing SDK's settings (a hosted service): the platforms shown, and the sign-in
 * handler waiting for a request code's result, none here.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	public SHARE_MEDIA[] platforms() {
		return platforms;
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
