/*
 * Stand-in for the sharing SDK's platforms (a hosted service).
 */
package com.umeng.socialize.bean;

/**
 * Only three platforms here; the SDK lists many more.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ
}
