package superman.express.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import superman.express.activity.StyleableAttrs;

/**
 * A list inside a scroll view: it is as tall as all its rows. Unless lv4sv_touchable, it leaves
 * touches to the scroll view.
 */
public class ListViewForScrollView extends ListView {

	private final boolean touchable;

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ListViewForScrollView);
		// Defaults to true, so touches are handled unless the attribute says false.
		touchable = a.getBoolean(StyleableAttrs.ListViewForScrollView_lv4sv_touchable, true);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an AT_MOST bound this large, ListView measures every row and sums their heights;
		// the shift by 2 keeps the size within MeasureSpec's 30-bit field.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When not touchable it returns false, so the event goes back to the parent.
		return touchable && super.onTouchEvent(ev);
	}
}
