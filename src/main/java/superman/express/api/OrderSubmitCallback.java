/*
 * Submits an order and reports the result in one message. A reply whose status is "ok" gives 600,
 * and any other status gives 601 with the server's msg as its object, or a fixed fallback text
 * when msg is empty. Transport failures send 601 with no object.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.HttpResponse;
import superman.express.util.JsonUtil;

class OrderSubmitCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;

    OrderSubmitCallback(final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String response) {

        final Message message = Message.obtain();

        // super.onSuccess is never called here; an empty or unreadable reply fails with 601.
        try {
            final HttpResponse reply = JsonUtil.fromJson(response, HttpResponse.class);
            // Success is judged by the status string, not by the error code the other callbacks
            // check; "ok".equals also keeps a null status from throwing.
            if ("ok".equals(reply.getStatus())) {
                message.what = 600;
            } else {
                message.what = 601;
                if (!TextUtils.isEmpty(reply.getMsg())) {
                    message.obj = reply.getMsg();
                } else {
                    message.obj = "订单提交失败";
                }
            }
        } catch (Exception e) {
            message.what = 601;
            message.obj = "订单提交失败";
            e.printStackTrace();
        }
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
        // This 601 carries no object, unlike the 601 from onSuccess, so a receiver reading
        // message.obj must allow null.
        handler.sendEmptyMessage(601);
        super.onFailure(t, errorNo, strMsg);
    }

}
