/*
 * Click handler that finishes FavoriteListActivity, returning from the favorite list to the
 * previous screen.
 */
package superman.express.activity;

import android.view.View;

/**
 * 关闭页面
 */
class FavoriteListCloseListener implements android.view.View.OnClickListener {
    final FavoriteListActivity activity;

    FavoriteListCloseListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
