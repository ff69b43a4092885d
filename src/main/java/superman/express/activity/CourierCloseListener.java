/*
 * Click handler that finishes CourierActivity, returning to the screen below it in the back stack.
 */
package superman.express.activity;

import android.view.View;

/**
 * 关闭页面
 */
class CourierCloseListener implements android.view.View.OnClickListener {
    final CourierActivity activity;

    CourierCloseListener(CourierActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
