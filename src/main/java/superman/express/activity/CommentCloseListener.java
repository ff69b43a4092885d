/*
 * Click handler that closes the comment screen by finishing the CommentActivity it holds, without
 * setting a result itself.
 */
package superman.express.activity;

import android.view.View;

class CommentCloseListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    CommentCloseListener(CommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
