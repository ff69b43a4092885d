/*
 * Real-name verification screen. On start it checks the network and asks ApiClient.confirmLogin
 * for the account state, or posts StatusUtil.NetworkProblem to AuthenticateHandler when offline;
 * the handler receives the outcome either way. The submit button is enabled only while the name is
 * non-empty and the number passes AppUtil.isIdCard. These checks are made on every text change in
 * either field.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;
import superman.express.util.StatusUtil;

public class AuthenticateActivity extends Activity implements TextWatcher {
    RelativeLayout authLayout, unauthLayout;
    EditText nameEdit, numberEdit;
    TextView nameView, numberView, hintView;
    private Button postButton;
    /**
     * Trimmed copies of both inputs, refreshed on every edit, so they always match the current
     * field contents.
     */
    private String name, number;
    ProgressDialogHelper progressDialog;
    /**
     * Receives both the API reply and the offline status; its pending messages are dropped in
     * onDestroy.
     */
    Handler handler = new AuthenticateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);
        initViews();
        checkAuth();
        bindListeners();
    }

    // 初始化控件
    private void initViews() {
        progressDialog = new ProgressDialogHelper(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("实名认证");
        titleBar.setLeftButton(R.drawable.icon_back, new AuthenticateBackClickListener(this));
        authLayout = (RelativeLayout) findViewById(R.id.rl_auth_authenticate_activity);
        unauthLayout = (RelativeLayout) findViewById(R.id.rl_unauth_authenticate_activity);
        nameEdit = (EditText) findViewById(R.id.et_name_authenticate_activity);
        numberEdit = (EditText) findViewById(R.id.et_number_authenticate_activity);
        nameView = (TextView) findViewById(R.id.tv_name_authenticate_activity);
        numberView = (TextView) findViewById(R.id.tv_number_authenticate_activity);
        hintView = (TextView) findViewById(R.id.tv_hint_authenticate_activity);
        postButton = (Button) findViewById(R.id.btn_post_authenticate_activity);
    }

    // 检查网络连接
    private void checkAuth() {
        if (AppUtil.isNetworkAvailable(this)) {
            // The reply arrives later through handler, not as a return value.
            ApiClient.getInstance().confirmLogin(handler);
        } else {
            handler.sendEmptyMessage(StatusUtil.NetworkProblem);
        }
    }

    // 绑定事件
    private void bindListeners() {
        nameEdit.addTextChangedListener(this);
        numberEdit.addTextChangedListener(this);
        postButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read on every change because the button depends on the pair, not only on
        // the field that changed.
        name = nameEdit.getText().toString().trim();
        number = numberEdit.getText().toString().trim();
        // For example, a name with an empty number, or a number that AppUtil.isIdCard rejects,
        // keeps the button disabled.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)
                || !AppUtil.isIdCard(number)) {
            postButton.setEnabled(false);
        } else {
            postButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing queued messages stops a late API reply from being handled after the activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
