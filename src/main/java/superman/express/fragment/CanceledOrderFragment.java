/*
 * Shows a cancelled order: the courier's name, company, order count and rating, plus the
 * cancellation reason. getInstance hands out one shared instance with the order to show swapped
 * in. createView finds the views, and loadData, which runs after the activity exists, fills them
 * and wires up the clicks. Tapping the photo opens the courier screen, and the call button starts
 * a phone call. The order is saved to the instance state bundle under "order" and read back from
 * it.
 */
package superman.express.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import superman.express.activity.CourierActivity;
import superman.express.activity.R;
import superman.express.beans.Courier;
import superman.express.beans.Order;
import superman.express.util.AppUtil;
import superman.express.view.RatingBar;

public class CanceledOrderFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Every getInstance call shares this instance until onDestroy clears it.
	 */
	private static CanceledOrderFragment instance;

	private Order order;
	private Button callButton;
	private ImageView photoView;
	private TextView statusText, nameText, companyText, totalText;
	private RatingBar ratingBar;
	private TextView reasonText;

	public CanceledOrderFragment() {
	}

	/**
	 * If an instance already exists it is reused with its order replaced, so two calls return the
	 * same fragment showing the later order.
	 */
	public static BaseFragment getInstance(Order order) {
		if (instance == null) {
			instance = new CanceledOrderFragment();
		}
		instance.order = order;
		return instance;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_order_canceled, null);
		reasonText = (TextView) rootView
				.findViewById(R.id.tv_reason_canceled_order_fragment);
		photoView = (ImageView) rootView
				.findViewById(R.id.iv_photo_orderdetail_fragment);
		callButton = (Button) rootView
				.findViewById(R.id.btn_phone_orderdetail_fragment);
		statusText = (TextView) rootView
				.findViewById(R.id.tv_status_orderdetail_fragment);
		nameText = (TextView) rootView
				.findViewById(R.id.tv_name_orderdetail_fragment);
		companyText = (TextView) rootView
				.findViewById(R.id.tv_company_orderdetail_fragment);
		totalText = (TextView) rootView
				.findViewById(R.id.tv_total_num_orderdetail_fragment);
		ratingBar = (RatingBar) rootView
				.findViewById(R.id.rb_grade_orderdetail_fragment);
		return rootView;
	}

	/**
	 * Maps a stored reason code to its display text. Only 4401, 4402, 4403 and 4405 are known; any
	 * other value, such as 4404, gives the unknown-reason text.
	 */
	public String getReason(int reasoncode) {
		String result = "";
		switch (reasoncode) {
		case 4401:
			result = "与快递员协商取消订单";
			break;
		case 4402:
			result = "临时不方便寄快递";
			break;
		case 4403:
			result = "直接取消";
			break;
		case 4405:
			result = "快递员差，慢，不给力";
			break;
		default:
			result = "未知原因";
			break;
		}
		return result;
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		// A fragment that the system recreates through the empty constructor has no order, so the
		// order is read back from the bundle that onSaveInstanceState filled.
		if (savedInstanceState != null) {
			order = (Order) savedInstanceState.getSerializable("order");
		}
		// The order comment holds the reason code as digits. Whitespace is trimmed before parsing,
		// and a non-numeric comment makes parseInt throw NumberFormatException. An empty comment
		// leaves the reason view untouched.
		String reason = order.getOrder_comment();
		if (!TextUtils.isEmpty(reason)) {
			int reasoncode = Integer.parseInt(reason.trim());
			reason = getReason(reasoncode);
			reasonText.setText(reason);
		}
		nameText.setText("" + order.getCname());
		companyText.setText("" + AppUtil.getCourierName(order.getCcompany()));
		totalText.setText("" + order.getOrder_sum());
		// The rating shows the score divided by 20; for example, a score of 80 gives a rating of
		// 4.
		ratingBar.setRating(order.getScore() / 20);
		statusText.setText("已取消");
		bindListeners();
	}

	public void bindListeners() {
		callButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_photo_orderdetail_fragment: {
			Intent intent = new Intent(getActivity(), CourierActivity.class);
			// The courier screen gets a Courier built from the order's own courier fields rather
			// than a fetched record.
			Courier courier = new Courier();
			courier.setCid(order.getCid());
			courier.setCname(order.getCname());
			courier.setCompany(order.getCcompany());
			courier.setOrder_sum(order.getOrder_sum());
			courier.setScore(order.getScore());
			intent.putExtra("courier", courier);
			startActivity(intent);
		}
			break;
		case R.id.btn_phone_orderdetail_fragment: {
			// ACTION_CALL places the call directly instead of opening the dialer, using the
			// order's cid after "tel:".
			String cid = order.getCid();
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ cid));
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("order", order);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The next order screen gets a new fragment, so this one and its activity are let go.
		if (instance == this) {
			instance = null;
		}
	}
}
