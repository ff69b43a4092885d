/*
 * Handles the result of an order submission on its looper's thread. It re-enables submitting,
 * closes any loading dialog, and shows a toast for each error code. On status 0 it opens
 * SendWaitActivity2 with the order and its wait data. For status 0 the message carries the order
 * in obj, its id in arg1 and the time left in arg2, as SendDetailOrderThread fills them.
 */
package superman.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import superman.express.beans.Order;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class SendDetailHandler extends Handler {
    final SendDetailActivity activity;

    SendDetailHandler(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // canSubmit is reset first for every code, so any result lets the user submit again;
        // SendDetailOrderThread sets it false before calling the API.
        activity.canSubmit = true;
        // The dialog may not exist yet, hence the null check.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
        }
        switch (msg.what) {
            // 301 opens the login-elsewhere dialog; the negative codes -1 to -4 each map to their
            // own toast.
            case 301:
                UpdateDialog dialog = new UpdateDialog(activity);
                dialog.showLoginElsewhere();
                break;
            case -1:
                AppUtil.showShortToast(activity, "订单提交失败");
                break;
            case -3:
                AppUtil.showShortToast(activity, "该用户是快递员不能发件");
                break;
            case -2:
                AppUtil.showLongToast(activity, "还有未提交订单，请先完成当前订单");
                break;
            case -4:
                AppUtil.showShortToast(activity, "该账户已被冻结");
                break;
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
                break;
            case 0:
                Order order = (Order) msg.obj;
                int oid = msg.arg1;
                int lefttime = msg.arg2;
                // The id from the server is written into the order before the order is serialized
                // into the bundle, so the next screen sees it.
                order.setOid(oid);
                Bundle data = new Bundle();
                data.putSerializable("order", order);
                data.putInt("lefttime", lefttime);
                // The next screen is given status 1001 and the activity's position string.
                data.putInt("status", 1001);
                data.putString("position", activity.position);
                Intent intent = new Intent(activity, SendWaitActivity2.class);
                // The courier is added only when the activity has one, so the next screen must
                // cope with its absence.
                if (activity.courier != null) {
                    data.putSerializable("courier", activity.courier);
                }
                intent.putExtras(data);
                // The form activity is not finished here, so it stays on the back stack.
                activity.startActivity(intent);
            default:
                break;
        }
    }
}
