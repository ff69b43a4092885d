/*
 * Turns a leftward drag on the introduction pager into moving on to MainActivity, but only while
 * the last page is showing. ACTION_DOWN records the start x in activity.downX, and each
 * ACTION_MOVE compares it with the current x.
 */
package superman.express.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class IntroductionSwipeListener implements View.OnTouchListener {
	final OpenIntroductionActivity activity;
	
	IntroductionSwipeListener(OpenIntroductionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if( activity.viewPager.getCurrentItem() == activity.viewList.size() - 1 ) {
			int i = event.getAction();
			switch(i) {

			case MotionEvent.ACTION_DOWN:
				activity.downX = event.getX();
				break;

			// 用户按下屏幕后来回滑动的时候会被捕获，
			case MotionEvent.ACTION_MOVE:
				//计算当前x坐标与按下时x坐标差值
				activity.downY = event.getX();
				// Example: down at x=400 and a move to x=250 give 150, which passes 125. A
				// rightward drag gives a negative value and does nothing.
				float distance = activity.downX-activity.downY;
				//如果向左滑距离大于125
				// Only the first move past the distance opens it; the screen is finishing after that.
				if( distance > 125 && !activity.isFinishing() ) {
					Intent intent = new Intent( activity, MainActivity.class );
					// Passes the hasNewVersion extra straight through, defaulting to false.
					intent.putExtra( "hasNewVersion", activity.getIntent().getBooleanExtra("hasNewVersion", false) );
					activity.startActivity( intent );
					activity.finish();
					activity.overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
				break;
			}
		}
		// Returns false so the pager still gets the touch and keeps its own paging.
		return false;
	}
}
