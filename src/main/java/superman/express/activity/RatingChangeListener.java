/*
 * Sets gradeView to one of five grade words, one for each rating band: below 2, 2, 3, 4, and 5 or
 * more.
 */
package superman.express.activity;

import superman.express.view.RatingListener;

class RatingChangeListener implements RatingListener {
    final CommentActivity activity;

    RatingChangeListener(CommentActivity activity) {
        this.activity = activity;
    }

    public void onIndexChanged(int rating) {
        // Example: rating 3 fails the first two tests and shows the third word; any rating of 5 or
        // more gets the last word.
        if (rating < 2) {
            this.activity.gradeView.setText("差");
        } else if (rating < 3) {
            this.activity.gradeView.setText("一般");
        } else if (rating < 4) {
            this.activity.gradeView.setText("好");
        } else if (rating < 5) {
            this.activity.gradeView.setText("很好");
        } else {
            this.activity.gradeView.setText("非常好");
        }
    }
}
