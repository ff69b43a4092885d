/*
 * Base for the app's fragments. Subclasses build their view in createView and fill it in loadData.
 * onCreateView records the host activity before it calls createView. onActivityCreated runs later
 * and calls loadData, so loadData can rely on both the views and the activity being set.
 */
package superman.express.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import superman.express.activity.OrderDetailActivity2;

public abstract class BaseFragment extends Fragment {
	String title;
	View rootView;
	Activity activity;

	public abstract View createView(LayoutInflater inflater);

	/**
	 * A null or empty title reads as an empty string, so a subclass that never sets one still
	 * gives a usable title.
	 */
	public String getTitle() {
		return TextUtils.isEmpty(title) ? "" : title;
	}

	public abstract void loadData(Bundle savedInstanceState);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// When the host is an order detail screen, its loading indicator is dismissed before the
		// subclass starts loading data.
		if (activity != null && activity instanceof OrderDetailActivity2) {
			((OrderDetailActivity2) activity).dismissLoading();
		}
		loadData(savedInstanceState);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		rootView = createView(inflater);
		return rootView;
	}
}
