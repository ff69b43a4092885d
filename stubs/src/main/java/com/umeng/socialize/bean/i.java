/*
 * Stand-in for the sharing SDK's platforms (a hosted service), under the short name its caller uses.
 */
package com.umeng.socialize.bean;

public enum i {
	WEIXIN, WEIXIN_CIRCLE, QQ
}
