/*
 * Stand-in for the sharing SDK (a hosted service): content for QQ.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
