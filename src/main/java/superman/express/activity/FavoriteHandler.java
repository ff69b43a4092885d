/*
 * Reacts on the main thread to the code returned by a favorite address update in FavoriteActivity.
 * It always closes the loading dialog first. It then shows a login-elsewhere dialog, confirms and
 * saves the address, or shows a toast.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class FavoriteHandler extends Handler {
    final FavoriteActivity activity;

    FavoriteHandler(FavoriteActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.loadingDialog.cancel();
        switch (msg.what) {
            case 301:
                new UpdateDialog(this.activity).showLoginElsewhere();
                break;
            case 2200:
                com.umeng.analytics.MobclickAgent.onEvent(this.activity, "favoriteUpdate");
                // The address is saved locally only after code 2200 and after an analytics event
                // is logged. It uses the location, origin and contact name the activity already
                // holds.
                UserStore.saveAddress(this.activity.sendLocation, this.activity.origin, this.activity.contactName);
                new UpdateDialog(this.activity).showMessage("设置常用地址成功！单击收藏按钮直接发件。", true);
                break;
            case 2201:
                AppUtil.showShortToast(this.activity, "设置常用地址失败，请重试");
                break;
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(this.activity, this.activity.getString(R.string.alert_no_network));
                break;
            default:
        }
    }
}
