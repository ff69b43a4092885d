/*
 * Sets the RatingBar's rating to the clicked star's child index plus one (the third star gives 3)
 * and reports it to any listener.
 */
package superman.express.view;

import android.view.View;

class StarClickListener implements View.OnClickListener {
    final RatingBar ratingBar;

    StarClickListener(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    public void onClick(View v) {
        this.ratingBar.setRating(this.ratingBar.indexOfChild(v) + 1);
        if (this.ratingBar.listener != null) {
            this.ratingBar.listener.onIndexChanged(this.ratingBar.indexOfChild(v) + 1);
        }
    }
}
