/*
 * Stand-in for the sharing SDK (a hosted service): content for WeChat.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
