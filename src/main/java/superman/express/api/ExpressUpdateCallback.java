/*
 * Reports an update request's outcome as empty messages. A parsed error code of 0 posts 3700, 409
 * posts 301, and other codes, unparseable replies or transport failures post 3701.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.HttpResponse;
import superman.express.util.JsonUtil;

class ExpressUpdateCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;

    ExpressUpdateCallback(final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String response) {

        try {
            // If parsing yields null, getErrorCode throws and the catch turns it into 3701.
            final HttpResponse reply = JsonUtil.fromJson(response, HttpResponse.class);
            if (reply.getErrorCode() == 0) {
                handler.sendEmptyMessage(3700);
            } else if (reply.getErrorCode() == 409) {
                handler.sendEmptyMessage(301);
            } else {
                handler.sendEmptyMessage(3701);
            }
            super.onSuccess(response);
        } catch (Exception e) {
            handler.sendEmptyMessage(3701);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
        // errorNo is not inspected, so every transport failure, an HTTP 401 included, maps to
        // 3701.
        handler.sendEmptyMessage(3701);
        super.onFailure(t, errorNo, strMsg);
    }

}
