/*
 * Reports the outcome of a delete request. A parsed error code of 0 posts 3600, 409 posts 301, and
 * any other code, a parse exception or a transport failure posts 3601; no message carries data.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.HttpResponse;
import superman.express.util.JsonUtil;

class DeleteExpressCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient       listener;

    DeleteExpressCallback (final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess (final String str) {

        try {
            final HttpResponse reply = JsonUtil.fromJson(str, HttpResponse.class);
            // Example: a reply whose error code is 409 skips both 3600 and 3601 and yields only
            // 301.
            if (reply.getErrorCode() == 0) {
                handler.sendEmptyMessage(3600);
            } else if (reply.getErrorCode() == 409) {
                handler.sendEmptyMessage(301);
            } else {
                handler.sendEmptyMessage(3601);
            }
            super.onSuccess(str);
        } catch (Exception e) {
            // an empty or unreadable reply is a failed delete
            handler.sendEmptyMessage(3601);
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure (final Throwable t, final int errorNo, final String strMsg) {
        // errorNo is not inspected, so even an HTTP 401 ends as 3601 here rather than 301.
        handler.sendEmptyMessage(3601);
        super.onFailure(t, errorNo, strMsg);
    }

}
