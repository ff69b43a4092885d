package com.umeng.b;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

public class c_2 {
	
    static String e;
    static String f;

    static final TagAliasCallback a = new d();
    static final Handler b = new e();
    static final Handler c = new f();
    
    static Context d;

    /**
     * Stores the context and ids statically for the handlers and callback, so they must be set
     * before any message arrives.
     */
    public static void a(String al, String reg, Context context) {
    	d = context;
        e = al;
        f = reg;
        // An empty reg id shows a toast and sends nothing.
        if (TextUtils.isEmpty(reg)) {
        	Toast.makeText(context, "regid is null 设置失败", Toast.LENGTH_SHORT).show();
        } else {
            c.sendMessage(c.obtainMessage(1001, al));
            c.sendMessage(c.obtainMessage(1003, reg));
        }
    }

}
