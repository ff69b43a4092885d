/*
 * Click handler that finishes ExpressListActivity so the user returns to the previous screen.
 */
package superman.express.activity;

import android.view.View;

/**
 * 关闭模块
 */
class ExpressListCloseListener implements android.view.View.OnClickListener {
    final ExpressListActivity activity;

    ExpressListCloseListener(ExpressListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
