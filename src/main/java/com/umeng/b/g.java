package com.umeng.b;

import superman.express.api.ApiClient2;

class g implements Runnable {

	final f a;

	g(f registrationHandler) {
		this.a = registrationHandler;
	}

	@Override
	public void run() {
		// Reads the static ids set by c_2.a at run time.
		// e shows the result with the alias
		c_2.b.sendMessage(c_2.b.obtainMessage(ApiClient2.registerRegId(c_2.e, c_2.f), c_2.e));
	}
}
