/*
 * Shows a completed, paid order and lets the user act on its courier. getInstance hands out one
 * shared instance with the order swapped in. createView finds the views; loadData then fills them
 * from the order, sets the button states, starts loading tracking entries on a separate thread and
 * binds the listeners. Like and favourite clicks call ApiClient with the public handler, which
 * receives the results. The comment button opens the comment screen, and its result hides the
 * comment panel. The order survives recreation through the instance state bundle.
 */
package superman.express.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import superman.express.activity.CommentActivity;
import superman.express.activity.CourierActivity;
import superman.express.activity.OrderDetailActivity2;
import superman.express.activity.R;
import superman.express.api.ApiClient;
import superman.express.beans.Courier;
import superman.express.beans.Order;
import superman.express.beans.TrackInfo;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.ListViewForScrollView;
import superman.express.view.RatingBar;
import superman.express.view.SuperManScrollView;
import superman.express.util.StatusUtil;

public class CompletedOrderFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Every getInstance call shares this instance until onDestroy clears it.
	 */
	private static CompletedOrderFragment instance;

	private SuperManScrollView scrollView;
	/**
	 * Receives the responses to the ApiClient calls made in onClick, as well as the no-network
	 * message. It is public, so code outside this class can post to it.
	 */
	public Handler handler = new CompletedOrderHandler(this);
	Button phoneButton;
	Button favoriteButton;
	ImageButton shareButton;

	private ImageView photoView;
	private TextView statusText;
	private TextView nameText;
	private TextView companyText;
	private TextView totalText;
	private RatingBar ratingBar;
	private TextView feeText, trackingText;
	ListViewForScrollView trackList;

	TextView trackTitle;
	List<TrackInfo> tracks;
	/**
	 * Progress dialog shown while a favourite add or remove request is running.
	 */
	ProgressDialogHelper loader;

	private Button commentButton;
	private RelativeLayout commentLayout;

	Order order;

	AlphaAnimation fadeOutAnimation, fadeInAnimation;

	public CompletedOrderFragment() {
	}

	/**
	 * If an instance already exists it is reused with its order replaced, so the last order passed
	 * in is the one shown.
	 */
	public static BaseFragment getInstance(Order order) {
		if (instance == null) {
			instance = new CompletedOrderFragment();
		}
		instance.order = order;
		return instance;
	}

	private void bindListeners() {
		phoneButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		photoView.setOnClickListener(this);

		scrollView
				.setOnTouchListener(new CompletedOrderTouchListener(this));
	}

	private void loadTracks() {
		// Tracks load off the main thread, and the thread is given this fragment.
		TrackInfoThread infoThread = new TrackInfoThread(this);
		infoThread.start();
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// The dialog helper needs the activity, which is attached by the time onCreateView runs,
		// so it is built here rather than in the constructor.
		loader = new ProgressDialogHelper(getActivity());
		rootView = inflater.inflate(R.layout.fragment_order_completed, null);
		scrollView = (SuperManScrollView) rootView
				.findViewById(R.id.sv_completed_order_fragment);
		// Starts the content scrolled to the top.
		scrollView.smoothScrollTo(0, 0);
		favoriteButton = (Button) rootView
				.findViewById(R.id.btn_favorite_orderdetail_fragment);
		// The favourite button is made visible here regardless of its state in the layout.
		favoriteButton.setVisibility(View.VISIBLE);

		photoView = (ImageView) rootView
				.findViewById(R.id.iv_photo_orderdetail_fragment);
		phoneButton = (Button) rootView
				.findViewById(R.id.btn_phone_orderdetail_fragment);
		statusText = (TextView) rootView
				.findViewById(R.id.tv_status_orderdetail_fragment);
		nameText = (TextView) rootView
				.findViewById(R.id.tv_name_orderdetail_fragment);
		companyText = (TextView) rootView
				.findViewById(R.id.tv_company_orderdetail_fragment);
		totalText = (TextView) rootView
				.findViewById(R.id.tv_total_num_orderdetail_fragment);
		feeText = (TextView) rootView
				.findViewById(R.id.tv_money_completed_order_fragment);
		trackingText = (TextView) rootView
				.findViewById(R.id.tv_tracknum_completed_order_fragment);
		trackList = (ListViewForScrollView) rootView
				.findViewById(R.id.lv_track_completed_order_fragment);
		ratingBar = (RatingBar) rootView
				.findViewById(R.id.rb_grade_orderdetail_fragment);

		trackTitle = (TextView) rootView
				.findViewById(R.id.tv_track_title_completed_order_fragment);
		shareButton = (ImageButton) rootView
				.findViewById(R.id.btn_share_completed_order_fragment);

		commentLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_comment_completed_order_fragment);
		commentButton = (Button) rootView
				.findViewById(R.id.btn_comment_completed_order_fragment);

		return rootView;
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		// A fragment that the system recreates through the empty constructor has no order, so the
		// order is read back from the saved bundle.
		if (savedInstanceState != null) {
			order = (Order) savedInstanceState.getSerializable("order");
		}
		nameText.setText("" + order.getCname());
		companyText.setText(""
				+ AppUtil.getCourierName(order.getCcompany()));
		totalText.setText("" + order.getOrder_sum());

		// The phone button is restyled as the support button; its click sends tagGoodOrder rather
		// than dialing.
		phoneButton.setBackgroundResource(R.drawable.bg_btn_support);

		statusText.setText("成功支付");

		feeText.setText("" + order.getFee());
		trackingText.setText("" + order.getTracking_no());
		// The rating shows the score divided by 20; for example, 80 gives 4.
		ratingBar.setRating(order.getScore() / 20);

		// Placeholder title shown while the track thread started below runs.
		trackTitle.setText("加载中");
		// Fade-out drops to half opacity in 200 ms, and fade-in returns to full opacity in 1000
		// ms. setFillAfter keeps each animation's end alpha instead of snapping back.
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.5f);
		fadeOutAnimation.setDuration(200);
		fadeOutAnimation.setFillAfter(true);

		fadeInAnimation = new AlphaAnimation(0.5f, 1f);
		fadeInAnimation.setDuration(1000);
		fadeInAnimation.setFillAfter(true);
		// The icon mirrors the current favourite flag, and the same flag decides whether a click
		// adds or removes.
		if (order.isFavoriteCourier()) {
			favoriteButton.setBackgroundResource(R.drawable.icon_favorite);
		} else {
			favoriteButton.setBackgroundResource(R.drawable.icon_unfavorite);
		}
		// An order with taged 1 gets a disabled button, so the tag request cannot be sent again
		// from this screen.
		if (order.getTaged() == 1) {
			phoneButton.setEnabled(false);
		} else {
			phoneButton.setEnabled(true);
		}
		// Share is shown only when status is 2 and the online payment status is 1. Any other pair
		// hides it, and GONE also frees its space in the layout.
		if (order.getStatus() == 2 && order.getOnlinepay_status() == 1) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}

		// The comment panel stays hidden when commented is 1; onActivityResult also hides it after
		// a new comment is posted.
		if (order.getCommented() == 1) {
			commentLayout.setVisibility(View.GONE);
		} else {
			commentLayout.setVisibility(View.VISIBLE);
		}

		// Both of these steps rely on the views that createView already found.
		loadTracks();
		bindListeners();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 30000: comment screen request, 40000: comment was posted
		if (requestCode == 30000
				&& resultCode == 40000) {
			commentLayout.setVisibility(View.GONE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_comment_completed_order_fragment:
			Intent intent = new Intent(getActivity(), CommentActivity.class);
			intent.putExtra("cid", order.getCid());
			intent.putExtra("oid", order.getOid());
			activity.startActivityForResult(intent,
					30000);
			break;
		case R.id.btn_share_completed_order_fragment:
			((OrderDetailActivity2) activity).share();
			break;
		case R.id.iv_photo_orderdetail_fragment: {
			Intent intent2 = new Intent(getActivity(), CourierActivity.class);
			Courier courier = new Courier();
			courier.setCid(order.getCid());
			courier.setCname(order.getCname());
			courier.setCompany(order.getCcompany());
			courier.setOrder_sum(order.getOrder_sum());
			courier.setScore(order.getScore());
			intent2.putExtra("courier", courier);
			startActivity(intent2);
		}
			break;
		case R.id.btn_phone_orderdetail_fragment:
			// The button is disabled before the request so repeated taps cannot send it twice. It
			// is re-enabled right away only when there is no network.
			phoneButton.setEnabled(false);
			if (AppUtil.isNetworkAvailable(getActivity())) {
				// Likes the order's courier; the handler takes tagGoodOrder's 1700/1701.
				ApiClient.getInstance().tagGoodOrder(handler,
						order.getOid());
			} else {
				// 100001: no network
				handler.sendEmptyMessage(StatusUtil.NetworkProblem);
				phoneButton.setEnabled(true);
			}
			break;
		case R.id.btn_favorite_orderdetail_fragment:
			if (AppUtil.isNetworkAvailable(getActivity())) {
				// The current favourite flag chooses the call: true removes the courier and false
				// adds it. The loader text matches the request being sent.
				if (order.isFavoriteCourier()) {
					loader.show("正在取消收藏..");
					ApiClient.getInstance().removeFavoriteCourier(handler,
							order.getCid());
				} else {
					loader.show("正在添加收藏..");
					ApiClient.getInstance().addFavoriteCourier(handler,
							order.getCid());
				}
			} else {
				// With no network, no dialog is shown and no request is made; the handler gets
				// only the no-network code.
				handler.sendEmptyMessage(StatusUtil.NetworkProblem);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The order is stored so that loadData can read it back after the system recreates the
		// fragment.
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
