package com.umeng.b;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

class b_2 implements Runnable {

    private final Context a;
    private final String b;

    b_2(Context ctx, String msg) {
    	this.a = ctx;
        this.b = msg;
    }

    @Override
    public void run() {
        // Toast needs a Looper on this background thread; loop() blocks the thread from then on.
        Looper.prepare();
        Toast.makeText(a, b, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }

}
