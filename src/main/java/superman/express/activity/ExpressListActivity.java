/*
 * Hosts three ExpressListFragment pages, built with the arguments 1, 2 and 3, in a ViewPager
 * driven by a PagerTab strip under a "我的收件" title. The fragments are created once in initFragments
 * and handed to ExpressListFragmentPagerAdapter. The tabs are bound after the adapter is set.
 */
package superman.express.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import superman.express.adapter.ExpressListFragmentPagerAdapter;
import superman.express.fragment.BaseFragment;
import superman.express.fragment.ExpressListFragment;
import superman.express.view.PagerTab;
import superman.express.view.TitleBar;

public class ExpressListActivity extends FragmentActivity {

    private ViewPager viewPager;
    private PagerTab tabs;
    private TitleBar titleBar;
    List<BaseFragment> fragments;
    private ExpressListFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expresslist);
        // 初始化控件
        initViews();
        // 初始化Fragment
        initFragments();
        // 绑定监听事件
        bindListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("我的收件");
        titleBar.setLeftButton(R.drawable.icon_back, new ExpressListCloseListener(this));
        viewPager = (ViewPager) findViewById(R.id.vp_expresslist_activity);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        tabs = (PagerTab) findViewById(R.id.pt_expresslist_activity);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new ExpressListFragment(1));
        fragments.add(new ExpressListFragment(2));
        fragments.add(new ExpressListFragment(3));
        pagerAdapter = new ExpressListFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The adapter must be set first, because the tab strip reads its pages from the pager.
        tabs.setViewPager(viewPager);
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // The page listener goes on the tab strip, not directly on the ViewPager.
        tabs.setOnPageChangeListener(new ExpressPageChangeListener(this));
    }
}
