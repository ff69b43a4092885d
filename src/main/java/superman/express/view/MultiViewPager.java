/*
 * Reads optional maxWidth and maxHeight, -1 when absent. At measure time it turns extra width into
 * a negative page margin and caps the height spec.
 */
package superman.express.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import superman.express.activity.StyleableAttrs;

/**
 * A pager no wider than android:maxWidth and no taller than android:maxHeight, whose neighbouring
 * pages show at its sides.
 */
public class MultiViewPager extends ViewPager {

	private final int maxWidth;
	private final int maxHeight;

	public MultiViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MultiViewPager);
		maxWidth = a.getDimensionPixelSize(StyleableAttrs.MultiViewPager_android_maxWidth, -1);
		maxHeight = a.getDimensionPixelSize(StyleableAttrs.MultiViewPager_android_maxHeight, -1);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Width 400 with maxWidth 300 gives a margin of -50, so adjacent pages overlap by 50
		// pixels; the width spec itself is left unchanged.
		if (maxWidth > 0 && width > maxWidth) {
			setPageMargin(-(width - maxWidth) / 2);
		}
		if (maxHeight > 0 && height > maxHeight) {
			// Only the size is capped; the parent's measure mode is kept.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
