/*
 * Click handler that opens AddFavoriteActivity on top of the favorite list activity it was built
 * with, leaving that list in the back stack.
 */
package superman.express.activity;

import android.content.Intent;
import android.view.View;

class AddFavoriteClickListener implements android.view.View.OnClickListener {
    final FavoriteListActivity activity;

    AddFavoriteClickListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AddFavoriteActivity.class);
        this.activity.startActivity(intent);
    }
}
