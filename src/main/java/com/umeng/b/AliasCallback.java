/*
 * Handles JPush's answer to setting an alias. Success is logged as info, code 6002 is logged and
 * retried, and any other code is logged as an error. The log text is then shown as a toast in
 * every case.
 */
package com.umeng.b;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
    	String logs ;
		switch (code) {
        case 0:
            logs = "Set tag and alias success";
            Log.i("JPush", logs);
            break;
        case 6002:
            logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
            Log.i("JPush", logs);
            
            if (PushUtil.isNetworkConnected(PushRegistration.context)) {
            	// Message 1001 makes RegistrationHandler call setAliasAndTags again with this
            	// alias, and 1000 * 60 ms gives the 60-second delay.
            	PushRegistration.registrationHandler.sendMessageDelayed(
                        PushRegistration.registrationHandler.obtainMessage(1001, alias), 1000 * 60);
            } else {
                Log.i("JPush", "No network");
            }
            break;

        default:
            logs = "Failed with errorCode = " + code;
            Log.e("JPush", logs);
            break;
        }
		
		PushUtil.showToast(logs, PushRegistration.context);
	}

	
}
