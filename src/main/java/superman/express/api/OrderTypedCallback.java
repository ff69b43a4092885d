/*
 * Like OrderCallback, parses an Order, sets oid and uid, and posts it as 510. It also assigns the
 * type from OrderApi.getOrderType and fills a Message the caller supplied. HTTP 401 gives 301,
 * while JSON errors and other failures give 519.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import superman.express.beans.Order;
import superman.express.preferences.UserStore;

class OrderTypedCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient listener;
    /**
     * Message provided by the caller; onSuccess fills and sends this instance rather than
     * obtaining a new one.
     */
    private final Message message;
    private final int oid;

    OrderTypedCallback(final ApiClient listener, final int oid, final Message message, final Handler handler) {
        super();
        this.listener = listener;
        this.oid = oid;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(final String response) {

        try {
            final JSONObject json = new JSONObject(new String(response));
            final Order order = new Order(json);
            // The type is computed before oid and uid are set, so getOrderType sees only what the
            // constructor read from the JSON.
            order.setType(OrderApi.getOrderType(order));
            order.setOid(oid);
            order.setUid(UserStore.getUser().getUid());
            message.what = 510;
            message.obj = order;
            handler.sendMessage(message);
        } catch (final JSONException e) {
            // Only JSONException is mapped to 519; any other exception leaves onSuccess before
            // super.onSuccess runs.
            handler.sendEmptyMessage(519);
        }
        super.onSuccess(response);
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {

        switch (errorNo) {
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
