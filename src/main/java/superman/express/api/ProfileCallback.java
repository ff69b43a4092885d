/*
 * Reports a profile request without reading the reply body: success posts 1700, an HTTP 401
 * failure posts 301 and any other failure posts 1701.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

class ProfileCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;

    ProfileCallback(final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String response) {
        handler.sendEmptyMessage(1700);
        super.onSuccess(response);
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {

        // Example: errorNo 500 falls to default and posts 1701; only 401 yields 301.
        switch (errorNo) {
            case 401:
                handler.sendEmptyMessage(301);
                break;

            default:
                handler.sendEmptyMessage(1701);
                break;
        }
        super.onFailure(t, errorNo, strMsg);
    }

}
