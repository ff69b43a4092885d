/*
 * Shows coupons in a swipe list where each row uses one of two layouts, chosen by whether the
 * coupon's status is 0. BaseSwipeAdapter calls generateView to inflate a row and build its
 * CouponViewHolder, then fillValues to bind a coupon to it. fillValues therefore relies on the
 * holder that generateView set as the tag. Taps go through CouponClickListener to the
 * CouponCallback given to setListener. CouponHandler, created together with the adapter, cancels
 * loadingDialog and handles the network-problem and 301 message codes.
 */
package superman.express.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

import superman.express.activity.R;
import superman.express.beans.Coupon;
import superman.express.callback.CouponCallback;
import superman.express.util.ProgressDialogHelper;

public class CouponAdapter extends BaseSwipeAdapter {

	Activity activity;
	// 优惠券列表
	private List<Coupon> coupons;
	// 回调
	CouponCallback listener;
	/**
	 * A progress dialog on the activity; CouponHandler cancels it whenever it handles any message.
	 */
	ProgressDialogHelper loadingDialog;

	// 消息处理器
	private Handler handler = new CouponHandler(this);

	/**
	 * 构造函数，初始化成员变量
	 * 
	 * @param activity
	 *            上下文
	 * @param coupons
	 *            优惠券列表
	 */
	public CouponAdapter(Activity activity, List<Coupon> coupons) {
		this.coupons = coupons;
		this.activity = activity;
		loadingDialog = new ProgressDialogHelper(this.activity);
	}

	/**
	 * 取得列表视图Swipe层的id
	 */
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	/**
	 * 取得视图
	 */
	public View generateView(int position, ViewGroup parent) {
		// 为优惠券列表项设置视图
		CouponViewHolder viewHolder = new CouponViewHolder(this);
		View convertView = null;
		// The type comes from getItemViewType: status 0 inflates item_coupon and any other status
		// inflates item_coupon_disable. Both layouts must contain every id looked up below.
		switch (getItemViewType(position)) {
		case 0: // 优惠券未失效
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_coupon, parent, false);
			break;
		case 1: // 优惠券已失效
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_coupon_disable, parent, false);
			break;
		}
		viewHolder.swipeLayout = (SwipeLayout) convertView
				.findViewById(getSwipeLayoutResourceId(position));
		// Rows cannot be swiped open, but the swipe layout still takes the row click set in
		// fillValues.
		viewHolder.swipeLayout.setSwipeEnabled(false);
		viewHolder.menuLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_menu);
		viewHolder.backgroundLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_bg_coupon_item);
		viewHolder.moneyView = (TextView) convertView
				.findViewById(R.id.tv_money_coupon_item);
		viewHolder.typeView = (TextView) convertView
				.findViewById(R.id.tv_type_coupon_item);
		viewHolder.indateView = (TextView) convertView
				.findViewById(R.id.tv_indate_coupon_item);
		viewHolder.descriptionView = (TextView) convertView
				.findViewById(R.id.tv_description_coupon_item);
		convertView.setTag(viewHolder);
		// 返回优惠券列表项视图
		return convertView;
	}

	/**
	 * 为优惠券列表项填充填充数据
	 */
	public void fillValues(int position, View wrapView) {
		CouponViewHolder viewHolder = (CouponViewHolder) wrapView.getTag();
		Coupon coupon = coupons.get(position);
		viewHolder.coupon = coupon;
		SpannableString moneyText = null;
		// Cash coupons show "￥" plus the value, and min 50 with value 10 gives "满50减10元". Every
		// other type is shown as a discount such as "8折", with its maximum cut as the description.
		if ("cash".equals(coupon.getType())) {
			moneyText = new SpannableString("￥" + coupon.getValue());
			viewHolder.descriptionView.setText("满"
					+ coupon.getMin_use_value() + "减" + coupon.getValue()
					+ "元");
		} else {
			moneyText = new SpannableString(coupon.getValue() + "折");
			viewHolder.descriptionView.setText("最高减免"
					+ coupon.getMax_cut_value() + "元");
		}
		// The 24dip span enlarges a single character. For cash it covers index 0 to 1, the "￥".
		// Otherwise it covers the last character, so "8折" spans 1 to 2.
		if ("cash".equals(coupon.getType())) {
			moneyText.setSpan(new AbsoluteSizeSpan(24, true), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			moneyText.setSpan(new AbsoluteSizeSpan(24, true), moneyText.length() - 1,
					moneyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		viewHolder.moneyView.setText(moneyText);
		viewHolder.typeView
				.setText("cash".equals(coupon.getType()) ? "现金券" : "折扣券");
		// Adding "" turns the start date into a String so the builder can start from it, giving
		// start + "至" + end.
		viewHolder.indateView.setText(new StringBuilder(coupon.getStartdate()
				+ "").append("至").append(coupon.getEnddate()).toString());

		// 为优惠券列表项设置点击事件监听器
		viewHolder.swipeLayout.setOnClickListener(new CouponClickListener(this,coupon));
	}

	/**
	 * 更新优惠券列表
	 * 
	 * @param coupons
	 *            优惠券列表
	 */
	public void updateCoupons(List<Coupon> coupons) {
		// Swaps in the new list by reference, without copying, and refreshes the list view.
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	/**
	 * 取得视图类型的数量
	 */
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, so recycled rows are only reused for
		// the same layout.
		return 2;
	}

	/**
	 * 设置优惠券列表项的监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setListener(CouponCallback listener) {
		// CouponClickListener reads this field at click time, so a listener set after the rows are
		// bound still receives clicks.
		this.listener = listener;
	}

	/**
	 * 取得优惠券列表项数量
	 */
	public int getCount() {
		return coupons.size();
	}

	/**
	 * 取得优惠券列表项
	 */
	public Object getItem(int position) {
		return coupons.get(position);
	}

	/**
	 * 取得优惠券列表项id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 取得某个优惠券列表项视图类型
	 */
	public int getItemViewType(int position) {
		// Status 0 maps to type 0; every other status, including negative ones, maps to type 1.
		return coupons.get(position).getStatus() == 0 ? 0 : 1;
	}

}
