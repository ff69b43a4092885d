/*
 * Reports a status-change request by parsing the reply's error code. A code of 0 posts 3200, 409
 * posts 301, and any other code or a transport failure posts 3201, all without payload.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.HttpResponse;
import superman.express.util.JsonUtil;

class StatusResponseCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient       listener;

    StatusResponseCallback (final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess (final String str) {
        try {
            final HttpResponse response = JsonUtil.fromJson(str, HttpResponse.class);
            // If parsing returns null, this call throws and the catch below reports 3201.
            if (response.getErrorCode() == 0) {
                handler.sendEmptyMessage(3200);
            } else if (response.getErrorCode() == 409) {
                // error code 409 is reported as message 301
                handler.sendEmptyMessage(301);
            } else {
                handler.sendEmptyMessage(3201);
            }

            // This call is inside the try, so an exception from the superclass also triggers the
            // 3201 below, after a result was already posted.
            super.onSuccess(str);
        } catch (Exception e) {
            // an empty or unreadable reply is reported as 3201
            handler.sendEmptyMessage(3201);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure (final Throwable t, final int errorNo, final String strMsg) {
        handler.sendEmptyMessage(3201);
        super.onFailure(t, errorNo, strMsg);
    }

}
