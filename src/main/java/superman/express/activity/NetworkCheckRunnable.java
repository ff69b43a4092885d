/*
 * Runnable for a version check. When online, it runs PublicApi.checkVersion and posts the returned
 * code as an empty message to the settings handler. Otherwise it posts the network-problem code.
 */
package superman.express.activity;

import superman.express.api.PublicApi;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class NetworkCheckRunnable implements Runnable {
    final SettingActivity activity;

    NetworkCheckRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (AppUtil.isNetworkAvailable(this.activity)) {
            int statusCode = PublicApi.checkVersion();
            this.activity.handler.sendEmptyMessage(statusCode);
            return;
        }
        this.activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
    }
}
