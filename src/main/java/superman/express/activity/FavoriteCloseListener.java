/*
 * Click handler that finishes FavoriteActivity, closing the favorite address screen without
 * setting a result.
 */
package superman.express.activity;

import android.view.View;

class FavoriteCloseListener implements View.OnClickListener {
    final FavoriteActivity activity;

    FavoriteCloseListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
