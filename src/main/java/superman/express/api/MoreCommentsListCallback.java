/*
 * Parses a comments-list reply like CommentsListCallback, but on separate codes. Error code 0
 * posts 3100 with the whole parsed response as its object, and a nonzero code, a parse exception
 * or a transport failure posts an empty 3101.
 */
package superman.express.api;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.beans.response.GetCommentsListResponse;
import superman.express.util.JsonUtil;

class MoreCommentsListCallback extends AjaxCallBack<String> {

    private final Handler handler;
    final ApiClient       listener;

    MoreCommentsListCallback (final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onSuccess (final String str) {

        try {
            final GetCommentsListResponse reply = JsonUtil.fromJson(str, GetCommentsListResponse.class);

            // Unlike the delete and update callbacks, 409 has no special case here and ends as
            // 3101.
            if (reply.getErrorCode() == 0) {
                final Message message = Message.obtain();
                message.obj = reply;
                message.what = 3100;
                handler.sendMessage(message);
            } else {

                handler.sendEmptyMessage(3101);
            }
            super.onSuccess(str);

        } catch (Exception e) {
            // Also reached if super.onSuccess throws, which can follow a 3100 already sent.
            handler.sendEmptyMessage(3101);
        }
    }

    @Override
    public void onFailure (final Throwable t, final int errorNo, final String strMsg) {
        handler.sendEmptyMessage(3101);
        super.onFailure(t, errorNo, strMsg);
    }

}
