/*
 * Sends a report and signals the result with empty messages. Any success posts 2400 regardless of
 * the body, and a failure posts 2401 unless errorNo is 403.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

class ReportCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;

    ReportCallback(final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String str) {
        handler.sendEmptyMessage(2400);
        super.onSuccess(str);
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {

        // HTTP 403 is handled like a success
        if (errorNo == 403) {
            handler.sendEmptyMessage(2400);
        } else {
            // Any errorNo other than 403, including 401, posts 2401; there is no 301 path here.
            handler.sendEmptyMessage(2401);
        }
        super.onFailure(t, errorNo, strMsg);
    }

}
