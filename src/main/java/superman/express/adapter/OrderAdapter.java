/*
 * Shows orders as one swipeable list split into an unfinished section and a finished section, each
 * led by a header row. A header is a made-up Order of type OTHERS whose details hold the section
 * title. fillValues draws a header as a plain divider and a real order as a swipe row with a
 * colored status. OrderMessageHandler, the adapter's handler, edits the three lists in place when
 * a refresh or delete reply arrives, using positions in orders.
 */
package superman.express.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

import superman.express.activity.R;
import superman.express.api.ApiClient;
import superman.express.beans.Order;
import superman.express.beans.OrderType;
import superman.express.util.AppUtil;

public class OrderAdapter extends BaseSwipeAdapter {
	Activity activity;
	/**
	 * The flat list the view displays: unfinished header, unfinished orders, finished header,
	 * finished orders. A section and its header are left out when that section has no orders.
	 */
	LinkedList<Order> orders;
	/**
	 * These two lists mirror the sections of orders, each with its header at index 0. Index i
	 * below unfinishedOrders.size() is the same row in orders, and a finished index is its orders
	 * index minus unfinishedOrders.size(). With two unfinished orders and one finished, orders is
	 * [hU, u1, u2, hF, f1], and f1 sits at 4 - 3 = 1 in finishedOrders.
	 */
	LinkedList<Order> unfinishedOrders;
	LinkedList<Order> finishedOrders;

public OrderAdapter(Activity activity, ArrayList<Order> unfinishedOrders, ArrayList<Order> finishedOrders) {
	super();
	this.activity = activity;
	this.orders = new LinkedList<>();
	this.unfinishedOrders = new LinkedList<>();
	this.finishedOrders = new LinkedList<>();
	// An empty section gets no header, so headers appear only above real rows; a null list would
	// fail here on size().
	if (unfinishedOrders.size() != 0) {
		Order order = new Order();
		order.setType(OrderType.OTHERS);
		order.setDetails("未完成订单");
		orders.add(order);
		this.unfinishedOrders.add(order);
		this.orders.addAll(unfinishedOrders);
		this.unfinishedOrders.addAll(unfinishedOrders);
	}
	if (finishedOrders.size() != 0) {
		Order order = new Order();
		order.setType(OrderType.OTHERS);
		order.setDetails("已完成订单");
		orders.add(order);
		this.finishedOrders.add(order);
		this.orders.addAll(finishedOrders);
		this.finishedOrders.addAll(finishedOrders);
	}
}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		OrderViewHolder viewHolder = new OrderViewHolder(this);
		View convertView = LayoutInflater.from(activity).inflate(
				R.layout.item_order_listview, parent, false);
		viewHolder.swipeLayout = (SwipeLayout) convertView
				.findViewById(getSwipeLayoutResourceId(position));
		viewHolder.trackNoView = (TextView) convertView
				.findViewById(R.id.tv_status_orderinfo_item);
		viewHolder.companyView = (TextView) convertView
				.findViewById(R.id.tv_address_orderinfo_item);
		viewHolder.timeView = (TextView) convertView
				.findViewById(R.id.tv_company_orderinfo_item);
		viewHolder.messageView = (TextView) convertView
				.findViewById(R.id.tv_time_orderinfo_item);
		viewHolder.stateView = (TextView) convertView
				.findViewById(R.id.tv_destination_orderinfo_item);
		viewHolder.deleteView = (TextView) convertView
				.findViewById(R.id.tv_divide);
		viewHolder.contentLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_delete_orderinfo_item);
		convertView.setTag(viewHolder);
		return convertView;
	}

	/**
	 * The swipe base adapter calls this for every bind, both new and recycled rows, so every
	 * branch sets visibility and clickability explicitly.
	 */
	@Override
	public void fillValues(int position, View convertView) {
		OrderViewHolder viewHolder = (OrderViewHolder) convertView.getTag();
		Order order = orders.get(position);
		viewHolder.order = order;
		// Header rows cannot be clicked or swiped; only the divider text view is shown, holding
		// the section title.
		if (order.getType() == OrderType.OTHERS) {
			convertView.setClickable(false);
			viewHolder.deleteView.setVisibility(View.VISIBLE);
			viewHolder.swipeLayout.setVisibility(View.GONE);
			viewHolder.deleteView.setText(order.getDetails());
		} else {
				convertView.setClickable(true);
			// Only statuses above 1, which are 2 and 3 in the switch below, can be swiped open to
			// reach the delete area.
			if (order.getStatus() > 1) {
				viewHolder.swipeLayout.setSwipeEnabled(true);
			} else {				
				viewHolder.swipeLayout.setSwipeEnabled(false);
			}
			viewHolder.swipeLayout.setVisibility(View.VISIBLE);
			viewHolder.deleteView.setVisibility(View.GONE);
			switch (order.getStatus()) {
			case 0:
				// 没有抢单
				viewHolder.trackNoView.setTextColor(activity.getResources().getColor(R.color.superRed));
				viewHolder.trackNoView.setText("等待抢单");
				break;
			case 1:
				viewHolder.trackNoView.setTextColor(activity.getResources().getColor(R.color.superRed));
				viewHolder.trackNoView.setText("等待取件");
				break;
			case 2:
				// 已确认快递员取件
				{
					// For status 2 the label shows the payment state from getOnlinepay_status
					// instead.
					switch (order.getOnlinepay_status()) {
					case 0:
						viewHolder.trackNoView.setTextColor(activity.getResources().getColor(R.color.superRed));
						viewHolder.trackNoView.setText("未支付");
						break;

					case 1:
						viewHolder.trackNoView.setTextColor(activity.getResources().getColor(R.color.superBlue));
						viewHolder.trackNoView.setText("已线上支付");
						break;
					case 2:
						viewHolder.trackNoView.setTextColor(activity.getResources().getColor(R.color.superBlue));
						viewHolder.trackNoView.setText("已现金支付");
						break;
					}
				}
				break;
			case 3:
				viewHolder.trackNoView.setTextColor(activity.getResources().getColor(R.color.text_gray_b5));
				viewHolder.trackNoView.setText("已取消");
				break;
			}
			viewHolder.companyView.setText(order.getAddress() + "");
			viewHolder.timeView.setText(AppUtil.getCourierName(order.getCcompany()));
			viewHolder.messageView.setText(order.getGentime());
			viewHolder.stateView.setText(order.getDestination());
			// The listener gets the index in orders, the same index space requestOrderStatus uses.
			convertView.setOnClickListener(new OrderDetailClickListener(this, order, position));
			// A recycled row may have been left open, so each bind starts it closed.
			viewHolder.swipeLayout.close();
			if (order.getStatus() > 1) {
				viewHolder.contentLayout.setOnClickListener(new OrderSwipeDeleteClickListener(this, viewHolder, position));
			}
		}
	}

	/**
	 * Appended orders go to the end of both orders and finishedOrders, so they count as finished
	 * rows; no header is added here.
	 */
	public void appendOrders(ArrayList<Order> newOrders) {
		if (orders == null) {
			orders = new LinkedList<Order>();
		}
		if (finishedOrders == null) {
			finishedOrders = new LinkedList<>();
		}
		orders.addAll(newOrders);
		finishedOrders.addAll(newOrders);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Rebuilds all three lists the same way the constructor does, then redraws; neither argument
	 * may be null.
	 */
	public void resetOrders(ArrayList<Order> unfinishedOrders, ArrayList<Order> finishedOrders) {
		orders = new LinkedList<>();
		this.unfinishedOrders = new LinkedList<>();
		this.finishedOrders = new LinkedList<>();
		if (unfinishedOrders.size() != 0) {
			Order order = new Order();
			order.setType(OrderType.OTHERS);
			order.setDetails("未完成订单");
			orders.add(order);
			this.unfinishedOrders.add(order);
			this.orders.addAll(unfinishedOrders);
			this.unfinishedOrders.addAll(unfinishedOrders);
		}
		if (finishedOrders.size() != 0) {
			Order order = new Order();
			order.setType(OrderType.OTHERS);
			order.setDetails("已完成订单");
			orders.add(order);
			this.finishedOrders.add(order);
			this.orders.addAll(finishedOrders);
			this.finishedOrders.addAll(finishedOrders);
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Built in a field initializer, so it binds to the looper of the thread that creates the
	 * adapter, and replies are handled on that thread.
	 */
	Handler handler = new OrderMessageHandler(this);

	/**
	 * Puts the position in arg1 of a pooled Message; OrderMessageHandler case 510 reads arg1 as
	 * the row to replace.
	 */
	public void requestOrderStatus(int position) {
		Message msg = Message.obtain();
		msg.arg1 = position;
		ApiClient.getInstance().getOrderDetailForMessage(handler, orders.get(position).getOid(), msg);
	}
}
