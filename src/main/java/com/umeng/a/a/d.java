/*
 * Runs an update request off the main thread. It builds a JSON body from the controller, tries
 * each address in k.b in order until one returns a parsed e, then hands a successful result to the
 * controller's listener and save methods. notifyResult receives null when no address answers, when
 * the result's b flag is false, or when an Exception is thrown.
 */
package com.umeng.a.a;

import android.content.Context;

import c.a.ge;
import c.a.gf;

import com.umeng.cache.k;

import org.json.JSONObject;

public class d extends gf implements Runnable {

	final b_2 b;
	Context a;

	public d(b_2 controller, Context context) {
		super();
		this.b = controller;
		this.a = context.getApplicationContext();
	}

	private void b() {
		JSONObject root = b.b(a);
		c_2 payload = new c_2(b, root);

		// try each address until one gives a response
		e result = null;
		// Stops at the first non-null response, so later addresses are only tried when earlier
		// ones fail.
		for (int i = 0, n = k.b.length; i < n; i++) {
			payload.a(k.b[i]);
			result = a(payload, e.class);
			if (result != null) {
				break;
			}
		}
		if (result == null) {
			b.notifyResult(null);
		} else if (result.b) {
			if (b.e != null) {
				b.e.a(result.c_3, result.d);
			}

			b.a(a, result);
			b.b(a, result);

			b.notifyResult(result.a);
		} else {
			b.notifyResult(null);
		}
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public void run() {
		try {
			b();
		} catch (Exception e) {
			b.notifyResult(null);
			ge.c("MobclickAgent", "reques update error", e);
		}
	}
}
