/*
 * Fills the login screen's auth-code field with a code delivered through ResultCallback, then
 * places the cursor after the trimmed text.
 */
package superman.express.activity;

import superman.express.callback2.ResultCallback;

class LoginFieldFiller implements ResultCallback {
    final LoginActivity activity;

    LoginFieldFiller( LoginActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult( String code )
    {
        activity.authCodeEdit.setText( code );
        code = activity.authCodeEdit.getText().toString().trim();
        try
        {
            // Trimming never makes the text longer, so the cursor position lies inside the field
            // text. Any exception is printed and swallowed, and the text stays set.
            activity.authCodeEdit.setSelection( code.length() );
            return;
        }
        catch( Exception exception )
        {
            exception.printStackTrace();
        }
    }
}
