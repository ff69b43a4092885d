/*
 * Handles a request whose reply carries a text message and hands that text to the handler. Error
 * code 0 posts 3800 with getMsg as the object, code 1 posts 3802, 409 posts 301, and anything
 * else, including parse failures and transport errors, posts 3801.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.HttpResponse;
import superman.express.util.JsonUtil;

class MessageResponseCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient       listener;

    MessageResponseCallback (final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess (final String str) {

        try {
            final HttpResponse response = JsonUtil.fromJson(str, HttpResponse.class);
            if (response.getErrorCode() == 0) {
                final Message message = Message.obtain();
                message.what = 3800;
                message.obj = response.getMsg();
                handler.sendMessage(message);
            } else if (response.getErrorCode() == 1) {
                // Code 1 has its own message, 3802, kept apart from the general failure 3801.
                handler.sendEmptyMessage(3802);
            } else if (response.getErrorCode() == 409) {
                handler.sendEmptyMessage(301);
            } else {

                handler.sendEmptyMessage(3801);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(3801);
            e.printStackTrace();
        }

        // Unlike the sibling callbacks, this call sits after the try. It runs for every parsed,
        // rejected or unparseable reply, and its own exceptions are not caught here.
        super.onSuccess(str);
    }

    @Override
    public void onFailure (final Throwable t, final int errorNo, final String strMsg) {
        handler.sendEmptyMessage(3801);
        super.onFailure(t, errorNo, strMsg);
    }

}
