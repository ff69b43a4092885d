/*
 * Receives the result codes of a comment submission on the main thread and updates
 * CommentActivity. It first closes the progress dialog if there is one. It then shows a
 * login-elsewhere dialog, shows a toast, or finishes the screen with a result.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

/**
 * 提交客户评论回调接口
 */
class CommentHandler extends Handler {
    final CommentActivity activity;

    CommentHandler(CommentActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.cancel();
        }
        switch (msg.what) {
            case 301:
                new UpdateDialog(this.activity).showLoginElsewhere();
                break;
            case 2900:
                AppUtil.showShortToast(this.activity, "提交评价成功");
                // Result code 40000 tells the calling screen that the submission succeeded.
                this.activity.setResult(40000);
                this.activity.finish();
                break;
            case 2901:
                AppUtil.showShortToast(this.activity, "提交评价失败,请稍后再试");
                // Setting anonymous back to true lets SubmitCommentClickListener send again, since
                // it only submits while this flag is true.
                this.activity.anonymous = true;
                break;
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(this.activity, this.activity.getString(R.string.alert_no_network));
                break;
            default:
        }
    }
}
