/*
 * Loads an express list and posts it to the handler, with the type passed in choosing between two
 * code families. Type 0 uses 3400 for data and 3401 for failure, and any other type uses 3500 and
 * 3501. Error code 409 gives 301 in both families, while parse errors and transport failures use
 * the family's failure code.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.GetExpressListResponse;
import superman.express.util.JsonUtil;

class ExpressListCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient       listener;
    // 0 selects the 34xx message codes, anything else the 35xx codes
    private final int     type;

    ExpressListCallback (final ApiClient listener, final int type, final Handler handler) {
        super();
        this.listener = listener;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void onSuccess (final String str) {

        try {
            final GetExpressListResponse reply = JsonUtil.fromJson(str, GetExpressListResponse.class);

            if (reply.getErrorCode() == 0) {
                final Message message = Message.obtain();
                // Only the list taken from the reply is sent, not the response object itself.
                message.obj = reply.getList();
                if (type == 0) {
                    message.what = 3400;
                } else {
                    // These are the same numbers ExpressActionCallback posts, though here 3500
                    // carries the list as its object.
                    message.what = 3500;
                }
                handler.sendMessage(message);
            } else if (reply.getErrorCode() == 409) {
                handler.sendEmptyMessage(301);
            } else {

                if (type == 0) {
                    handler.sendEmptyMessage(3401);
                } else {
                    handler.sendEmptyMessage(3501);
                }
            }
            super.onSuccess(str);

        } catch (Exception e) {
            // An exception from super.onSuccess also lands here, possibly after a data message was
            // already posted.
            if (type == 0) {
                handler.sendEmptyMessage(3401);
            } else {
                handler.sendEmptyMessage(3501);
            }
        }
    }

    @Override
    public void onFailure (final Throwable t, final int errorNo, final String strMsg) {
        if (type == 0) {
            handler.sendEmptyMessage(3401);
        } else {
            handler.sendEmptyMessage(3501);
        }
        super.onFailure(t, errorNo, strMsg);
    }

}
