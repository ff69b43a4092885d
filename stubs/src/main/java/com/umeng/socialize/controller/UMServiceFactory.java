/*
 * Stand-in for the sharing SDK (a hosted service): getUMSocialService(descriptor) gives the share
 * controller.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
