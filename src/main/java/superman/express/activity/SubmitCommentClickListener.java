/*
 * Builds and sends a comment for an order from CommentActivity. The chosen tags are those drawn in
 * blue, joined with commas. The courier id and order id come from the launching intent, and the
 * grade and text come from the screen. The anonymous flag acts as a one-shot gate: it is cleared
 * before sending, and CommentHandler sets it again after a failure.
 */
package superman.express.activity;

import android.content.Intent;
import android.view.View;

import java.util.List;

import superman.express.api.ApiClient;
import superman.express.beans.reqeust.PostCommentRequest;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

/**
 * 提交评论按钮点击回调
 */
class SubmitCommentClickListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    SubmitCommentClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (AppUtil.isNetworkAvailable(activity)) {
            // A second tap while a submission is in flight does nothing, because the flag is
            // already false.
            if (activity.anonymous) {
                activity.anonymous = false;

                activity.progressDialog.show("提交中...");

                StringBuffer tagsBuffer = new StringBuffer();
                List<me.kaede.tagview.Tag> tags = activity.tagView.getTags();
                for (int i = 0; i < tags.size(); i++) {
                    me.kaede.tagview.Tag tag = activity.tagView.getTagAt(i);
                    if (tag.layoutColor == activity.blueColor) {
                        tagsBuffer.append(tag.text + ",");
                    }
                }
                Intent intent = activity.getIntent();
                PostCommentRequest request = new PostCommentRequest();
                request.setUid(UserStore.getUser().getUid());
                request.setCaptcha(UserStore.getUser().getCaptcha());
                request.setCid(intent.getStringExtra("cid"));
                // A missing oid extra becomes -1.
                request.setOid(intent.getIntExtra("oid", -1));
                if (tagsBuffer.length() > 0) {
                    // Drops the trailing comma, so tags A and B give "A,B," and then "A,B".
                    request.setTags(tagsBuffer.substring(0, tagsBuffer.length() - 1));
                } else {
                    request.setTags("");
                }
                request.setGrade(activity.ratingBar.getRating());
                request.setContent(activity.suggestEdit.getText().toString());
                ApiClient.getInstance().postAppraise(activity.handler, request);
            }
        } else {
            activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
        }
    }
}
