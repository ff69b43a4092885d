/*
 * Pages through a list of prebuilt views. instantiateItem adds the view at a position to the pager
 * and returns that same view as the page key. isViewFromObject matches by identity, so each page
 * is its own view object.
 */
package superman.express.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewSliceAdapter extends PagerAdapter {

	Activity activity;
	private List<View> views;

	public ViewSliceAdapter(Activity activity, List<View> views) {
		this.activity = activity;
		this.views = views;
	}

	public int getCount() {
		return views.size();
	}

	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	/**
	 * Removes the list's view for that position, the same object instantiateItem added.
	 */
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(views.get(position));
	}

	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(views.get(position));
		return views.get(position);
	}

}
