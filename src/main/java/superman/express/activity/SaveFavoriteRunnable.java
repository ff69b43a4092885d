/*
 * Runnable that copies the contact name from the details field into the activity and sends the
 * favorite update. It then posts the returned code to the activity's handler.
 */
package superman.express.activity;

import superman.express.api.UserApi;

class SaveFavoriteRunnable implements Runnable {
    final FavoriteActivity activity;

    SaveFavoriteRunnable(FavoriteActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.contactName = this.activity.detailsEdit.getText().toString();
        this.activity.handler.sendEmptyMessage(UserApi.updateFavorite(this.activity.origin, this.activity.sendLocation, this.activity.contactName));
    }
}
