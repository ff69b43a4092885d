/*
 * Shows five introduction pages in a swipeable pager. Each slice layout is inflated in onCreate,
 * in order, into viewList, which ViewSliceAdapter then serves as pages. A touch listener built
 * with this activity receives every touch on the pager.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import superman.express.R;
import superman.express.adapter.ViewSliceAdapter;

public class OpenIntroductionActivity extends Activity {

	ViewPager viewPager;;

	float downX;
	float downY;

	List<View> viewList;

	public OpenIntroductionActivity() {
		this.viewList = new ArrayList<View>();
	}

	/**
	 * Must run before initListener, which dereferences viewPager.
	 */
	void initView() {
		viewPager = (ViewPager) findViewById(R.id.myViewpager);
	}

	void initListener() {
		viewPager.setOnTouchListener(new IntroductionSwipeListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_introduction);

		initView();
		initListener();
		LayoutInflater inflater = getLayoutInflater();
		// The add order sets the page order, so slice1 is the first page and slice5 the last.
		viewList.add(inflater.inflate(R.layout.viewpage_slice1, null));
		viewList.add(inflater.inflate(R.layout.viewpage_slice2, null));
		viewList.add(inflater.inflate(R.layout.viewpage_slice3, null));
		viewList.add(inflater.inflate(R.layout.viewpage_slice4, null));
		viewList.add(inflater.inflate(R.layout.viewpage_slice5, null));
		ViewSliceAdapter adapter = new ViewSliceAdapter(this, viewList);
		viewPager.setAdapter(adapter);
	}
	

}
