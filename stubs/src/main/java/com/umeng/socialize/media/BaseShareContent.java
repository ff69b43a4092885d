/*
 * Stand-in for the sharing SDK's content (a hosted service), under the short names its caller
 * uses: c(text), a(title), b(target url), a(image).
 */
package com.umeng.socialize.media;

public class BaseShareContent {

	String text;
	String title;
	String targetUrl;
	UMImage image;

	public void c(String text) {
		this.text = text;
	}

	public void a(String title) {
		this.title = title;
	}

	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void a(UMImage image) {
		this.image = image;
	}
}
