/*
 * Turns the version check result into UI on SettingActivity. It first closes the loading dialog.
 * On 9001 it compares the static Version id with the installed version name and shows the update
 * dialog; on 9002 it shows a failure toast.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.beans.Version;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;

class UpdateCheckHandler extends Handler {
    final SettingActivity activity;

    UpdateCheckHandler(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.loadingDialog.cancel();
        switch (msg.what) {
            case 9001:
                if (Version.vid == null) {
                    AppUtil.showShortToast(this.activity, "检查更新失败,稍后再试");
                } else if (AppUtil.compareVersions(Version.vid, AppUtil.getAppVersionName(this.activity)) > 0) {
                    new UpdateDialog(this.activity).showUpdateDialog(true, Version.context);
                } else {
                    new UpdateDialog(this.activity).showUpdateDialog(false, Version.context);
                }
                break;
            case 9002:
                AppUtil.showShortToast(this.activity, "检查更新失败,稍后再试");
                break;
            default:
        }
    }
}
