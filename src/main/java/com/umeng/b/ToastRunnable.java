/*
 * Shows one short toast from a background thread that has no looper of its own.
 */
package com.umeng.b;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

class ToastRunnable implements Runnable {

    private final Context context;
    private final String message;

    ToastRunnable(Context context, String message) {
    	this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // A toast needs a Looper on the calling thread, and the following Looper.loop() blocks, so
        // this thread keeps running afterward.
        Looper.prepare();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }

}
