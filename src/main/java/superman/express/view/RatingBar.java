/*
 * Builds starCount image stars, 5 by default, sized starImageSize or 20 dp, with the given or the
 * bundled empty and filled drawables; setRating fills the first stars and empties the rest.
 */
package superman.express.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import superman.express.activity.R;
import superman.express.activity.StyleableAttrs;

/**
 * A row of stars: the first rating stars are filled. With app:clickable a tapped star sets the
 * rating and tells the listener.
 */
public class RatingBar extends LinearLayout {

	/**
	 * Package-visible, and null until setOnRatingChangeListener.
	 */
	RatingListener listener;

	private final Drawable emptyStar;
	private final Drawable fillStar;
	private int rating;

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RatingBar);
		int size = a.getDimensionPixelSize(StyleableAttrs.RatingBar_starImageSize,
				(int) (20 * getResources().getDisplayMetrics().density));
		// A starCount of 0 builds no stars, which leaves setRating nothing to fill.
		int count = a.getInteger(StyleableAttrs.RatingBar_starCount, 5);
		Drawable empty = a.getDrawable(StyleableAttrs.RatingBar_starEmpty);
		Drawable fill = a.getDrawable(StyleableAttrs.RatingBar_starFill);
		boolean clickable = a.getBoolean(StyleableAttrs.RatingBar_clickable, false);
		// Every attribute is read into locals before the array is recycled.
		a.recycle();
		emptyStar = empty != null ? empty : getResources().getDrawable(R.drawable.star_empty);
		fillStar = fill != null ? fill : getResources().getDrawable(R.drawable.star_fill);
		for (int i = 0; i < count; i++) {
			ImageView star = new ImageView(context);
			LayoutParams params = new LayoutParams(size, size);
			// A quarter-size gap follows each star: 40-pixel stars are spaced by 10.
			params.rightMargin = size / 4;
			star.setLayoutParams(params);
			star.setScaleType(ImageView.ScaleType.FIT_CENTER);
			if (clickable) {
				star.setOnClickListener(new StarClickListener(this));
			}
			addView(star);
		}
		// Starts with every star empty.
		setRating(0);
	}

	public void setOnRatingChangeListener(RatingListener listener) {
		this.listener = listener;
	}

	/**
	 * No clamping: 7 on five stars fills all five, and zero or below fills none; the listener is
	 * not told.
	 */
	public void setRating(int rating) {
		this.rating = rating;
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageDrawable(i < rating ? fillStar : emptyStar);
		}
	}

	public int getRating() {
		return rating;
	}
}
