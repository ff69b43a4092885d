/*
 * Checks on a background thread whether the activity's phoneNumber passes UserApi.checkAccount,
 * and reports the answer to the activity's loginHandler as an empty message.
 */
package superman.express.activity;

import superman.express.api.UserApi;

class AccountCheckThread extends Thread {
    final LoginActivity activity;

    AccountCheckThread( LoginActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        super.run();
        // A true result sends what 400 and a false result sends 401.
        if( UserApi.checkAccount( activity.phoneNumber ) )
        {
            activity.loginHandler.sendEmptyMessage( 400 );
            return;
        } else
        {
            activity.loginHandler.sendEmptyMessage( 401 );
            return;
        }
    }
}
