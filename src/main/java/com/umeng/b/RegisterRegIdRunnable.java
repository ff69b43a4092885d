package com.umeng.b;

import superman.express.api.UserApi;

/**
 * Sends the server's registration status as msg.what to resultHandler, whose cases decide which
 * toast appears.
 */
class RegisterRegIdRunnable implements Runnable {

	final RegistrationHandler handler;

	RegisterRegIdRunnable(RegistrationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Reads the static ids set by PushRegistration.register at run time.
		// The result is shown with the alias.
		PushRegistration.resultHandler.sendMessage(PushRegistration.resultHandler.obtainMessage(UserApi.registerRegId(PushRegistration.alias, PushRegistration.regId), PushRegistration.alias));
	}
}
