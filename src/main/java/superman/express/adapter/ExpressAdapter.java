/*
 * Binds Express items to item_express rows in a swipe list, with behaviour chosen by the mode
 * given to the constructor. Mode 1 labels the action button "预约" and attaches a
 * TimeSelectorClickListener. Mode 2 counts down to the item's start time and then attaches a
 * ConfirmClickListener. Mode 3 enables swiping and attaches a FavoriteAddClickListener.
 * generateView inflates a row and tags it with an ExpressViewHolder; fillValues binds the item and
 * gives every listener this adapter and that holder.
 */
package superman.express.adapter;

import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.Calendar;
import java.util.List;

import superman.express.activity.R;
import superman.express.beans.Express;
import superman.express.fragment.BaseFragment;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.util.FinalStaticValues;

public class ExpressAdapter extends BaseSwipeAdapter {

	Handler handler;
	private int mode;
	BaseFragment fragment;
	DialogFragment dialogFragment;
	// 快递项列表
	private List<Express> expresses;
	ProgressDialogHelper loadingDialog;

	/**
	 * 构造函数,初始化成员变量
	 * 
	 * @param fragment
	 *            用户活动视图
	 * @param expresses
	 *            快递项列表
	 * @param mode
	 *            列表类型
	 */
	public ExpressAdapter(BaseFragment fragment, List<Express> expresses,
			int mode) {
		handler = new FavoriteMessageHandler(this);
		this.fragment = fragment;
		this.expresses = expresses;
		this.mode = mode;
		// The dialog is built on the fragment's current activity, and getActivity gives null for a
		// detached fragment, so the fragment should be attached by now.
		loadingDialog = new ProgressDialogHelper(this.fragment.getActivity());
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
		// 为快递项列表项设置视图
		ExpressViewHolder viewHolder = new ExpressViewHolder(this);
		View convertView = LayoutInflater.from(this.fragment.getActivity())
				.inflate(R.layout.item_express, parent, false);
		viewHolder.swipeLayout = (SwipeLayout) convertView
				.findViewById(getSwipeLayoutResourceId(position));
		// Only mode 3 rows can be swiped; rows in modes 1 and 2 stay fixed.
		if (mode == 3) {
			viewHolder.swipeLayout.setSwipeEnabled(true);
		} else {
			viewHolder.swipeLayout.setSwipeEnabled(false);
		}
		viewHolder.icon = (ImageView) convertView
				.findViewById(R.id.iv_icon_express_item);
		viewHolder.typeText = (TextView) convertView
				.findViewById(R.id.tv_name_express_item);
		viewHolder.actionButton = (Button) convertView
				.findViewById(R.id.btn_action_express_item);
		viewHolder.moreButton = (ImageButton) convertView
				.findViewById(R.id.btn_phone_express_item);
		viewHolder.timeText = (TextView) convertView
				.findViewById(R.id.tv_trackingno_express_item);
		viewHolder.statusText = (TextView) convertView
				.findViewById(R.id.tv_phonenum_express_item);
		viewHolder.nameText = (TextView) convertView
				.findViewById(R.id.tv_company_express_item);
		viewHolder.bottomLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_delete_express_item);
		convertView.setTag(viewHolder);
		// 返回快递项列表项视图
		return convertView;
	}

	/**
	 * 为快递项列表项填充填充数据
	 */
	public void fillValues(int position, View wrapView) {
		ExpressViewHolder viewHolder = (ExpressViewHolder) wrapView.getTag();
		viewHolder.express = expresses.get(position);
		// String.valueOf turns each value, whether numeric or null, into text before setText.
		viewHolder.typeText.setText(String.valueOf(viewHolder.express.getCname()));
		viewHolder.statusText.setText(String.valueOf(viewHolder.express.getCid()));
		viewHolder.nameText.setText(String.valueOf(AppUtil
				.getCourierName(viewHolder.express.getCompany())));
		viewHolder.timeText.setText(String.valueOf(viewHolder.express
				.getTracking_no()));

		// Looks up a drawable named "icon_" plus the company code, so company "abc" gives
		// icon_abc; getIdentifier returns 0 when no such drawable exists.
		int resId = this.fragment.getResources().getIdentifier(
				"icon_" + viewHolder.express.getCompany(), "drawable",
				FinalStaticValues.PACKAGE_NAME);
		// 没有对应快递公司图标时使用默认图标
		resId = resId == 0 ? this.fragment
				.getResources()
				.getIdentifier(
						this.fragment.getString(R.string.gankuaidi),
						"drawable", FinalStaticValues.PACKAGE_NAME) : resId;
		viewHolder.icon.setImageResource(resId);

		// Modes outside 1 to 3 leave the action button's text and listener as the layout or an
		// earlier bind left them.
		switch (mode) {
		case 1:
			viewHolder.actionButton.setText("预约");
			viewHolder.actionButton
					.setOnClickListener(new TimeSelectorClickListener(this,
							viewHolder));
			break;
		case 2:
			// untilStart is the number of milliseconds until the start time. At 90000 ms the button shows
			// the formatted duration. From 1 to 60000 ms it shows "within a minute". At zero or
			// less it offers confirmation.
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// The label is computed only when the row is bound, so it changes only when the list
			// rebinds this row.
			long untilStart = viewHolder.express.getTime_start() - currentTime;
			if (untilStart > 60 * 1000) {
				viewHolder.actionButton.setText("还有"
						+ AppUtil.formatDuration(untilStart));
				// The listener is cleared because a recycled row may still hold a
				// ConfirmClickListener from an earlier bind.
				viewHolder.actionButton.setOnClickListener(null);
			} else if (untilStart > 0L) {
				viewHolder.actionButton.setText("一分钟以内");
				viewHolder.actionButton.setOnClickListener(null);
			} else {
				viewHolder.actionButton.setText("确认收件");
				viewHolder.actionButton
						.setOnClickListener(new ConfirmClickListener(this,
								viewHolder));
			}
			break;
		case 3:
			viewHolder.actionButton.setText("收藏");
			viewHolder.actionButton
					.setOnClickListener(new FavoriteAddClickListener(this,
							viewHolder));
			break;
		default:
			break;
		}
		// 为快递项列表项设置点击事件监听器
		viewHolder.moreButton.setOnClickListener(new MoreClickListener(this,
				viewHolder));
		viewHolder.bottomLayout
				.setOnClickListener(new OrderCancelClickListener(this,
						viewHolder));
		// Only modes 1 and 2 make the whole row clickable.
		if (mode == 2 || mode == 1) {
			wrapView.setOnClickListener(new RealtimePositionClickListener(
					this, viewHolder));
		}
	}

	/**
	 * 添加快递项列表
	 * 
	 * @param expresses
	 *            快递项列表
	 */
	public void addExpresses(List<Express> expresses) {
		// Appends to whichever list is currently held, which after setExpresses is the caller's
		// list, and then refreshes.
		this.expresses.addAll(expresses);
		this.notifyDataSetChanged();
	}

	/**
	 * 更新快递项列表
	 * 
	 * @param expresses
	 *            快递项列表
	 */
	public void setExpresses(List<Express> expresses) {
		// Swaps in the new list by reference, so later addExpresses calls append to the caller's
		// list.
		this.expresses = expresses;
		this.notifyDataSetChanged();
	}

	/**
	 * 取得快递项列表项数量
	 */
	public int getCount() {
		return expresses.size();
	}

	/**
	 * 取得快递项列表项
	 */
	public Object getItem(int position) {
		return expresses.get(position);
	}

	/**
	 * 取得快递项列表项id
	 */
	public long getItemId(int position) {
		return position;
	}

}
