/*
 * Handles order status codes for SendWaitActivity2. Depending on the code it shows a toast,
 * restarts or pauses polling, shows popups, or finishes the screen. Create results (0 and -1 to
 * -4) and cancel results (800s) share this one switch.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;

import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class WaitTimerHandler extends Handler {
    final SendWaitActivity2 activity;

    WaitTimerHandler(SendWaitActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is cancelled first for every code.
        activity.loadingDialog.cancel();
        switch (msg.what) {
            case 301:
                if (activity.cancelOrderPopup != null && activity.cancelOrderPopup.isShowing()) {
                    activity.cancelOrderPopup.dismiss();
                }
                UpdateDialog dialog = new UpdateDialog(activity);
                dialog.showLoginElsewhere();
                // Polling is paused after the login-elsewhere dialog, so no more polls run.
                activity.orderPollHandler.pause();
                break;
            // Each of -1 to -4 shows its own toast and finishes the screen, because no order
            // exists to wait for.
            case -1:
                AppUtil.showShortToast(activity, "订单提交失败");
                activity.finish();
                break;
            case -3:
                AppUtil.showShortToast(activity, "该用户是快递员不能发件");
                activity.finish();

                break;
            case -2:
                AppUtil.showLongToast(activity, "还有未提交订单，请先完成当前订单");
                activity.finish();

                break;
            case -4:
                AppUtil.showShortToast(activity, "该账户已被冻结");
                activity.finish();

                break;
            // Status 0 stores the new id and time left, then restarts polling with it; e.g. arg2
            // 120 sets leftTime to 120 and passes 120 to start.
            case 0:
                int oid = msg.arg1;
                activity.leftTime = msg.arg2;
                activity.order.setOid(oid);
                activity.orderPollHandler.start(activity.leftTime);
                break;
            // 800 toasts and finishes the screen.
            case 800:
                AppUtil.showShortToast(activity, "取消订单成功");
                activity.finish();

                break;
            // 801 toasts but keeps the screen open, so the user can try again.
            case 801:
                AppUtil.showShortToast(activity, "订单取消订单失败");
                break;
            case 802:
                // 802 logs an analytics event and pauses polling. With no push list and no
                // courier, the timeout popup opens and the screen stays; otherwise the screen
                // finishes.
                MobclickAgent.onEvent(activity, "cancelTimeOut");
                activity.orderPollHandler.pause();
                if (activity.pushList == null && activity.courier == null) {
                    if (activity.cancelOrderPopup != null && activity.cancelOrderPopup.isShowing()) {
                        activity.cancelOrderPopup.dismiss();
                    }
                    // The popup opens only if it exists, is not already showing and the activity
                    // is not finishing; 17 is the value of Gravity.CENTER.
                    if (activity.timeoutPopup != null && !activity.timeoutPopup.isShowing() && !activity.isFinishing()) {
                        activity.timeoutPopup.showAtLocation(activity.timeoutView, 17, 0, 0);
                    }
                    AppUtil.replaceShortToast(activity, "计时结束取消订单成功");
                } else {
                    AppUtil.replaceShortToast(activity, "您指定的快递员不在线,取消订单成功");
                    activity.finish();
                }
                AppUtil.replaceShortToast(activity, "计时结束取消订单成功");

                break;
            // 809 and 804 each show their toast and finish the screen.
            case 809:
                AppUtil.showShortToast(activity, "您的订单已被受理，取消订单失败");
                activity.finish();

                break;
            case 804:
                AppUtil.showShortToast(activity, "订单不存在或已经取消");
                activity.finish();

                break;
            // The network-problem code shows the no-network string.
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
            default:
                break;
        }
    }
}
