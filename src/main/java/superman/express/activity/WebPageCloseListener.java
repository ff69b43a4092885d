/*
 * Click handler that clears the activity's web view reference and then finishes WebPageActivity.
 */
package superman.express.activity;

import android.view.View;

/**
 * 内部网页关闭回调接口
 */
class WebPageCloseListener implements View.OnClickListener {
    final WebPageActivity activity;

    WebPageCloseListener(WebPageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.webView = null;
        this.activity.finish();
    }
}
