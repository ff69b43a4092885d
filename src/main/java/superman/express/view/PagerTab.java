/*
 * Builds one equal-width title tab per adapter page and installs its own page change listener on
 * the pager. It draws a 6-pixel bar under the tab at the current scroll position. updateIndicator
 * moves the bar while paging, and updateHighlight recolours the titles.
 */
package superman.express.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import superman.express.activity.R;

/**
 * The tab strip over a ViewPager: one tab per page, titled by the adapter's page titles, with an
 * indicator under the current tab. A tapped tab shows its page.
 */
public class PagerTab extends HorizontalScrollView {

	ViewPager viewPager;
	int currentPosition;
	int selectedPosition = -1;
	/**
	 * Kept here because setViewPager gives the pager's single listener slot to the tab strip's own
	 * listener.
	 */
	ViewPager.OnPageChangeListener pageListener;

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private float offset;

	public PagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the tab row to the strip's width so the weights split all of it.
		setFillViewport(true);
		// Needed for onDraw to run on this container and paint the indicator.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(getResources().getColor(R.color.superBlue));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		// Clears earlier tabs so a second call does not stack duplicates.
		tabsContainer.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// Zero width with weight 1 gives each tab an equal share, which onDraw relies on when
			// it uses the first tab's width.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new TabGlobalLayoutListener(this));
		updateHighlight(pager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	void updateIndicator(int position, float positionOffset) {
		currentPosition = position;
		offset = positionOffset;
		invalidate();
	}

	void updateHighlight(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(getResources().getColor(
					i == position ? R.color.superBlue : R.color.text_black_61));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		float tabWidth = tabsContainer.getChildAt(0).getWidth();
		// With tabs 120 wide, position 1 and offset 0.5 put the bar from 180 to 300.
		float left = (currentPosition + offset) * tabWidth;
		canvas.drawRect(left, getHeight() - 6, left + tabWidth, getHeight(), indicatorPaint);
	}
}
