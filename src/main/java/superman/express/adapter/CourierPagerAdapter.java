/*
 * Pages through couriers in a view pager, one CourierView per position, cached in an array indexed
 * by position. instantiateItem builds a CourierView the first time a position is shown and
 * afterwards only hands it the current courier. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager remove and re-instantiate every page. That is how
 * updateCouriers pushes new data into the cached views.
 */
package superman.express.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import superman.express.activity.MainActivity;
import superman.express.beans.Courier;
import superman.express.view.CourierView;

public class CourierPagerAdapter extends PagerAdapter {

	/**
	 * 活动容器
	 */
	private MainActivity activity;
	/**
	 * 快递员列表
	 */
	private List<Courier> couriers;
	/**
	 * 快递员视图列表
	 */
	private CourierView[] courierViews;

	/**
	 * 构造函数,初始化成员变量
	 */
	public CourierPagerAdapter(MainActivity activity, List<Courier> couriers) {
		this.activity = activity;
		this.couriers = couriers;
		// The array is sized from getCount, which reads the couriers field, so that field must be
		// assigned first.
		this.courierViews = new CourierView[getCount()];
	}

	/**
	 * 取得视图对象的保存状态
	 */
	public Parcelable saveState() {
		// Returning null saves no state, so the pager rebuilds its pages instead of restoring
		// them.
		return null;
	}

	/**
	 * 从容器中删除视图
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view from the container; its CourierView stays in the array for reuse.
		container.removeView((View) object);
	}

	/**
	 * 更新快递员列表
	 */
	public void updateCouriers(List<Courier> couriers) {
		this.couriers = couriers;
		// The array only grows. With 5 cached views and 3 new couriers it is kept; with 7 couriers
		// it is replaced by an empty array and every view is rebuilt.
		if (this.courierViews.length < this.couriers.size()) {
			this.courierViews = new CourierView[getCount()];
		}
		notifyDataSetChanged();
	}

	/**
	 * 判断视图与当前对象是否为同一个对象
	 */
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 取得视图总数
	 */
	public int getCount() {
		return this.couriers.size();
	}

	/**
	 * 实例化指定位置的快递员页面视图
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		// 如果快递员视图列表中页面视图不存在，则重新实例化，否则更新快递员数据
		CourierView courierView = this.courierViews[position];
		if (courierView == null) {
			courierView = new CourierView(activity, couriers.get(position));
			this.courierViews[position] = courierView;
		} else {
			courierView.setCourier(this.couriers.get(position));
		}
		// 向容器中添加视图
		container.addView(courierView.getView());
		// 返回当前快递员页面视图
		return courierView.getView();
	}

	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	public void startUpdate(View view) {

	}

	public void finishUpdate(View view) {

	}
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
