/*
 * Stand-in for the sharing SDK's image (a hosted service).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
