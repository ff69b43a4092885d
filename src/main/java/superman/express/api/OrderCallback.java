/*
 * Builds an Order from the JSON reply, stamps it with the order id given at construction and the
 * stored user's uid, and posts it as message 510. Any exception during that, and any transport
 * failure other than HTTP 401, posts an empty 519.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import superman.express.beans.Order;
import superman.express.preferences.UserStore;

class OrderCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;
    /**
     * Order id supplied by the caller and written onto each parsed order.
     */
    private final int oid;

    OrderCallback(final ApiClient listener, final int oid, final Handler handler) {
        super();
        this.listener = listener;
        this.oid = oid;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String response) {

        try {
            final JSONObject json = new JSONObject(response);
            final Order order = new Order(json);
            order.setOid(oid);
            // A null user from UserStore throws here and is caught as 519, like a JSON error.
            order.setUid(UserStore.getUser().getUid());
            final Message message = Message.obtain();
            message.what = 510;
            message.obj = order;
            handler.sendMessage(message);
        } catch (final Exception e) {
            handler.sendEmptyMessage(519);
        }
        // Runs after either branch, since it is outside the try.
        super.onSuccess(response);
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {

        switch (errorNo) {
            // HTTP 401 is reported as message 301
            case 401:
                handler.sendEmptyMessage(301);
                break;

            default:
                handler.sendEmptyMessage(519);
                break;
        }
        super.onFailure(t, errorNo, strMsg);
    }

}
