/*
 * Supplies a list of BaseFragment pages to a view pager through FragmentStatePagerAdapter, taking
 * titles from each fragment's getTitle. instantiateItem writes whatever fragment the base class
 * returns back into the list at that position. That way getItem and getPageTitle read the same
 * instances the pager displays.
 */
package superman.express.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import superman.express.fragment.BaseFragment;

public class ExpressListFragmentPagerAdapter extends FragmentStatePagerAdapter {
	FragmentManager fragmentManager;
	List<BaseFragment> fragments;

	public ExpressListFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fm_s) {
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fm_s;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// After the screen is recreated the pager shows the restored fragments; the list follows.
		BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
		fragments.set(position, fragment);
		return fragment;
	}

	public CharSequence getPageTitle(int position) {
		return fragments.get(position).getTitle();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
