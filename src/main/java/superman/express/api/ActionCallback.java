/*
 * Turns an HTTP outcome into a handler message without reading the body: any success sends 528, an
 * HTTP 401 failure sends 301 and any other failure sends 529.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

class ActionCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;

    ActionCallback(final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String response) {
        // The reply text is never parsed, so any body the library reports as a success counts as
        // done.
        handler.sendEmptyMessage(528);
        super.onSuccess(response);
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {

        switch (errorNo) {
            case 401:
                handler.sendEmptyMessage(301);
                break;

            default:
                handler.sendEmptyMessage(529);
                break;
        }
        super.onFailure(t, errorNo, strMsg);
    }

}
