/*
 * Dialog for editing the user's name. onCreateView inflates the layout, fills the field with the
 * name from UserStore, places the cursor at its end, then binds the OK and cancel buttons and a
 * NameTextWatcher. OK passes the trimmed text to the NameCallback, and both buttons dismiss the
 * dialog. getInstance reuses one shared instance and installs the newest callback on each call.
 */
package superman.express.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import superman.express.activity.R;
import superman.express.preferences.UserStore;

public class EditNameDialog extends DialogFragment implements View.OnClickListener {

    private static EditNameDialog instance;

    /**
     * This field is package-private rather than private, so classes in this package can reach it
     * directly.
     */
    EditText nameEdit;

    private View rootView;

    private View okButton;

    private View cancelButton;

    private NameCallback listener;

    public EditNameDialog() {
    }

    public static EditNameDialog getInstance( NameCallback listener ) {
        if ( null == instance ) {
            instance = new EditNameDialog();
        }
        instance.listener = listener;
        // A null callback makes OK act like cancel.
        return instance;
    }

    private void initViews() {
        nameEdit = (EditText) rootView.findViewById( R.id.et_name_edit_dialog );
        String uname = UserStore.getUser().getUname();
        // No stored name leaves the field empty.
        nameEdit.setText( uname == null ? "" : uname );
        // The cursor moves past the last character; for a stored name of "Ann" it lands at index
        // 3. An empty name skips this.
        if ( !TextUtils.isEmpty( uname ) )
            nameEdit.setSelection( uname
                    .length() );
        okButton = rootView.findViewById( R.id.btn_ok_edit_dialog );
        cancelButton = rootView.findViewById( R.id.btn_cancel_edit_dialog );
    }

    private void bindListeners() {
        okButton.setOnClickListener( this );
        cancelButton.setOnClickListener( this );
        // The watcher gets a reference to this dialog.
        nameEdit.addTextChangedListener( new NameTextWatcher( this ) );
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
        case R.id.btn_ok_edit_dialog:
            if ( null != listener ) {
                // Trimming turns "  Ann " into "Ann"; a field of only spaces is passed on as the
                // empty string.
                listener.onNameEdited( nameEdit.getText().toString()
                        .trim() );
            }
            break;
        default:
            break;
        }
        // dismiss runs after the callback for OK and directly for cancel.
        dismiss();
    }
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable( Color.TRANSPARENT ) );
        rootView = inflater.inflate( R.layout.dialog_edite_name, container );
        // Views must be found before listeners are bound, since bindListeners uses the fields set
        // here.
        initViews();
        bindListeners();
        return rootView;
    }
}
