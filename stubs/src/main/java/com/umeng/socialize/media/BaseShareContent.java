/*
 * Stand-in for the sharing SDK's content (a hosted service): its text, title, target url and image.
 */
package com.umeng.socialize.media;

public class BaseShareContent {

	String text;
	String title;
	String targetUrl;
	UMImage image;

	public void setShareContent(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}
}
