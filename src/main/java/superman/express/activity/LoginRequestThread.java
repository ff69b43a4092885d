/*
 * Runs UserApi.login with the given username and password off the UI thread, passing false as the
 * third argument. It forwards the returned status code, as the message's what, to the activity's
 * loginHandler.
 */
package superman.express.activity;

import android.os.Message;

import superman.express.api.UserApi;

class LoginRequestThread extends Thread {
    final LoginActivity activity;
    private final String username;
    private final String password;

    LoginRequestThread( LoginActivity activity, String username, String password )
    {
        super();
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run()
    {
        super.run();
        int i = UserApi.login( username, password, false );
        Message message = activity.loginHandler.obtainMessage();
        message.what = i;
        activity.loginHandler.sendMessage( message );
    }
}
