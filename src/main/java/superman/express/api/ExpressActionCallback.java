/*
 * Reports the outcome of an express action request through handler codes. Error code 0 gives 3500,
 * 409 gives 301, and every other code, a reply that cannot be parsed or a transport failure gives
 * 3501; messages carry no payload.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.HttpResponse;
import superman.express.util.JsonUtil;

class ExpressActionCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;

    ExpressActionCallback(final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String response) {

        try {
            final HttpResponse reply = JsonUtil.fromJson(response, HttpResponse.class);
            if (reply.getErrorCode() == 0) {
                handler.sendEmptyMessage(3500);
            } else if (reply.getErrorCode() == 409) {
                handler.sendEmptyMessage(301);
            } else {
                handler.sendEmptyMessage(3501);
            }
            // Because this call is inside the try, an exception from it is caught below and sends
            // 3501 after a result code was already posted.
            super.onSuccess(response);
        } catch (Exception e) {
            handler.sendEmptyMessage(3501);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
        handler.sendEmptyMessage(3501);
        super.onFailure(t, errorNo, strMsg);
    }

}
