/*
 * Reusable confirmation dialog. getInstance returns one shared instance and swaps in the caller's
 * ConfirmListener on every call. setMessage stores text that onActivityCreated copies into the
 * content view when it is not empty. Either button dismisses the dialog, and only the OK button
 * calls onConfirm. The views are looked up in onCreateView, so updateMessage and bindListeners
 * depend on running after it, which onActivityCreated guarantees.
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
import android.widget.Button;
import android.widget.TextView;

import superman.express.activity.R;

public class ConfirmetionDialog extends DialogFragment implements View.OnClickListener {

    private String message;

    private View rootView;

    private ConfirmListener listener;

    private Button okButton;

    private Button cancelButton;

    private TextView contentText;

    private static ConfirmetionDialog instance;

    public ConfirmetionDialog() {
    }

    public static ConfirmetionDialog getInstance( ConfirmListener listener ) {
        if ( null == instance ) {
            instance = new ConfirmetionDialog();
        }
        // Only the most recent caller's listener is kept. Passing null makes OK just dismiss.
        instance.listener = listener;
        return instance;
    }

    private void updateMessage() {
        // A null or empty message leaves the text the layout, or an earlier showing, already put
        // there.
        if ( !TextUtils.isEmpty( message ) ) {
            contentText.setText( message );
        }
    }

    /**
     * Returning this lets a caller chain getInstance(...).setMessage(...) before showing the
     * dialog.
     */
    public ConfirmetionDialog setMessage( String message ) {
        this.message = message;
        return this;
    }

    /**
     * This needs okButton and cancelButton, which are assigned in onCreateView.
     */
    public void bindListeners() {
        okButton.setOnClickListener( this );
        cancelButton.setOnClickListener( this );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        updateMessage();
        bindListeners();
        super.onActivityCreated( savedInstanceState );
    }

    @Override
    public void onClick( View v ) {
        // Cancel, and any other id, falls to default and only dismisses.
        switch ( v.getId() ) {
        case R.id.btn_ok_confirm_dialog:
            if ( null != listener ) {
                listener.onConfirm();
            }
            break;
        default:
            break;
        }
        dismiss();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
        // The transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable( Color.TRANSPARENT ) );
        rootView = View.inflate( getActivity(), R.layout.dialog_confirm, null );
        okButton = (Button) rootView.findViewById( R.id.btn_ok_confirm_dialog );
        cancelButton = (Button) rootView.findViewById( R.id.btn_cancel_confirm_dialog );
        contentText = (TextView) rootView.findViewById( R.id.tv_content_confirm_dialog );
        return rootView;
    }
}
