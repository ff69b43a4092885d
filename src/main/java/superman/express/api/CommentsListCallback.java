/*
 * Parses a comments-list reply and posts it to the handler. Error code 0 sends message 3000
 * carrying the whole parsed response, while a nonzero code, a parse exception or a transport
 * failure sends an empty 3001.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.GetCommentsListResponse;
import superman.express.util.JsonUtil;

class CommentsListCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient        listener;

    CommentsListCallback (final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess (final String str) {

        try {
            final GetCommentsListResponse reply = JsonUtil.fromJson(str, GetCommentsListResponse.class);

            // If parsing yields null, this call throws and the catch below turns it into 3001.
            if (reply.getErrorCode() == 0) {
                final Message message = Message.obtain();
                message.obj = reply;
                message.what = 3000;
                handler.sendMessage(message);
            } else {

                handler.sendEmptyMessage(3001);
            }
            super.onSuccess(str);

        } catch (Exception e) {
            // super.onSuccess sits inside the try, so an exception from it also reaches this
            // branch, possibly after 3000 was already sent.
            handler.sendEmptyMessage(3001);
        }
    }

    @Override
    public void onFailure (final Throwable t, final int errorNo, final String strMsg) {
        handler.sendEmptyMessage(3001);
        super.onFailure(t, errorNo, strMsg);
    }

}
