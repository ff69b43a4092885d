/*
 * Click handler on the authentication screen. When online, it shows a progress dialog and sends
 * the entered name and number to authUser, with the activity handler as the reply target. Offline,
 * it posts the network-problem code instead.
 */
package superman.express.activity;

import android.view.View;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

/**
 * 提交用户认证信息
 */
class SubmitClickListener implements View.OnClickListener {
    final AuthenticateActivity activity;

    SubmitClickListener(AuthenticateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (AppUtil.isNetworkAvailable(this.activity)) {
            this.activity.progressDialog.show("正在提交...");
            ApiClient.getInstance().authUser(this.activity.handler, this.activity.nameEdit.getText().toString(), this.activity.numberEdit.getText().toString());
            return;
        }
        this.activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
    }
}
