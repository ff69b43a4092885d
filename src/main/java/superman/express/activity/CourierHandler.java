/*
 * Handles courier comment responses for CourierActivity. Code 3000 is a first load and 3100 is a
 * further page; both feed the comment list adapter and the tag area. The page counter kept here is
 * what CourierLoadMoreListener sends with its next request. Every message first stops the
 * load-more indicator.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;

import superman.express.adapter.CommentListAdapter;
import superman.express.beans.response.GetCommentsListResponse;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class CourierHandler extends Handler {
    final CourierActivity activity;

    CourierHandler(CourierActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (this.activity.commentList != null) {
            this.activity.commentList.stopLoadMore();
        }
        switch (msg.what) {
            case 301:
                new UpdateDialog(this.activity).showLoginElsewhere();
                break;
            case 3000:
                GetCommentsListResponse response = (GetCommentsListResponse) msg.obj;
                if (this.activity.commentAdapter == null) {
                    this.activity.commentAdapter = new CommentListAdapter(this.activity, response.getList());
                }
                this.activity.commentList.setAdapter(this.activity.commentAdapter);
                // Resets paging, so after the first load the next request uses page 1.
                this.activity.page = 1;
                // Tags from each response go to addTags, on first loads and later pages alike.
                this.activity.addTags(response.getTags());
                break;
            case 3001:
                AppUtil.showShortToast(this.activity, "获取快递员评价失败");
                break;
            case 3100:
                response = (GetCommentsListResponse) msg.obj;
                if (this.activity.commentAdapter == null) {
                    this.activity.commentAdapter = new CommentListAdapter(this.activity, response.getList());
                } else {
                    // Later pages are appended to the adapter rather than replacing its contents.
                    this.activity.commentAdapter.addComments(response.getList());
                }
                // Example: page 1 becomes 2 after one extra page loads.
                this.activity.page = this.activity.page + 1;
                this.activity.addTags(response.getTags());
                break;
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(this.activity, this.activity.getString(R.string.alert_no_network));
                break;
            default:
        }
    }
}
