/*
 * Back-button listener that closes the review screen by finishing its activity.
 */
package superman.express.activity;

import android.view.View;

class ReviewBackClickListener implements View.OnClickListener {
    final ReviewActivity activity;

    ReviewBackClickListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
