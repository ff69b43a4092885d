/*
 * Stores the alias, registration id and context in static fields, then queues two messages on a
 * static handler: 1001 carrying the alias, then 1003 carrying the id; RegisterRegIdRunnable later
 * reads the same static fields when it runs.
 */
package com.umeng.b;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

public class PushRegistration {
	
    static String alias;
    static String regId;

    static final TagAliasCallback aliasCallback = new AliasCallback();
    static final Handler resultHandler = new RegistrationResultHandler();
    static final Handler registrationHandler = new RegistrationHandler();
    
    static Context context;

    public static void register(String alias, String regId, Context context) {
    	PushRegistration.context = context;
        PushRegistration.alias = alias;
        PushRegistration.regId = regId;
        // The fields are written before this check, so a call with an empty or null id still
        // replaces the values that queued work reads later, and sends nothing.
        if (TextUtils.isEmpty(regId)) {
        	Toast.makeText(context, "regid is null 设置失败", Toast.LENGTH_SHORT).show();
        } else {
            registrationHandler.sendMessage(registrationHandler.obtainMessage(1001, alias));
            registrationHandler.sendMessage(registrationHandler.obtainMessage(1003, regId));
        }
    }

}
