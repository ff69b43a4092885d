/*
 * Animation listener that starts the bottom and middle ripple animations on their views of the
 * wait screen when the animation it is attached to ends. Start and repeat events are ignored.
 */
package superman.express.activity;

import android.view.animation.Animation;

class PairAnimationListener implements Animation.AnimationListener {
    final SendWaitActivity2 activity;

    PairAnimationListener(SendWaitActivity2 activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        activity.bottomRippleView.startAnimation(activity.bottomRippleAnimation);
        activity.middleRippleView.startAnimation(activity.middleRippleAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
