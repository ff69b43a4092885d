/*
 * Stand-in for the sharing SDK's controller (a hosted service): it keeps the content to share and
 * opens a share board listing the platforms; nothing is sent anywhere. share(activity, sso) opens
 * the board.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();

	final List<BaseShareContent> contents = new ArrayList<BaseShareContent>();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
		contents.add(content);
	}

	public void share(Activity activity, boolean sso) {
		String[] names = new String[config.platforms().length];
		for (int i = 0; i < names.length; i++) {
			names[i] = config.platforms()[i].name();
		}
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, null).show();
	}
}
