/*
 * Mirrors ReportCallback on separate codes: success posts 2500 without reading the body, failure
 * posts 2501, and HTTP 403 is treated as a success.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

class SecondReportCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;

    SecondReportCallback(final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String str) {
        handler.sendEmptyMessage(2500);
        super.onSuccess(str);
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {

        // A 403 failure is reported exactly like a success, as 2500, and no errorNo maps to 301.
        if (errorNo == 403) {
            handler.sendEmptyMessage(2500);
        } else {
            handler.sendEmptyMessage(2501);
        }
        super.onFailure(t, errorNo, strMsg);
    }

}
