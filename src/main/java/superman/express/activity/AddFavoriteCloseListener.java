/*
 * Closes the AddFavoriteActivity it was built with by finishing it, whatever view was clicked.
 */
package superman.express.activity;

import android.view.View;

class AddFavoriteCloseListener implements View.OnClickListener {
    final AddFavoriteActivity activity;

    AddFavoriteCloseListener( AddFavoriteActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        activity.finish();
    }
}
