package superman.express.activity;

import superman.express.callback2.ResultCallback;

class LoginFieldFiller implements ResultCallback {
    final LoginActivity activity;

    LoginFieldFiller( LoginActivity loginactivity )
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void onResult( String s )
    {
        // Setting the text and then reading it back trimmed puts the cursor at the end of the
        // trimmed content rather than the raw callback value.
        activity.authCodeEdit.setText( s );
        s = activity.authCodeEdit.getText().toString().trim();
        try
        {
            // Selection errors are only logged, so a failure here never propagates to the
            // callback's caller.
            activity.authCodeEdit.setSelection( s.length() );
            return;
        }
        catch( Exception exception )
        {
            exception.printStackTrace();
        }
    }
}
