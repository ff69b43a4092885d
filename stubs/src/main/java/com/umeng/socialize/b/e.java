/*
 * Stand-in for the sharing SDK (a hosted service), under the short names its caller uses:
 * a(descriptor) gives the share controller.
 */
package com.umeng.socialize.b;

public class e {

	public static f a(String descriptor) {
		return new f();
	}
}
