/*
 * Waiting screen for a placed order. It reads the order, the courier and the seconds left from the
 * intent, plays ripple animations, and starts the wait by sending what 0, the order id and the
 * seconds left to countdownHandler. Each popup holds a yes/no choice; onClick maps taps to them by
 * view id and starts a worker thread behind a loading dialog. The results come back through the
 * handlers declared as fields. Back opens the cancel prompt instead of leaving, and onDestroy
 * stops orderPollHandler.
 */
package superman.express.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import superman.express.R;
import superman.express.beans.Courier;
import superman.express.beans.Order;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;

public class SendWaitActivity2 extends Activity implements View.OnClickListener {
	private final String logTag = "SendWaitActivity";
	Order order;
	
	Courier courier;
	List<String> pushList;
	/**
	 * Set in onCreate when the intent carried both a push list and a courier, or when the order's
	 * company list holds the default or the all-couriers code.
	 */
	boolean isDirectAssigned = false;
	/**
	 * Taken from the "lefttime" extra and passed on as arg2 of the first countdown message.
	 */
	int leftTime;
	private TitleBar titleBar;
	private LinearLayout cancelMenuLayout;
	PopupWindow menuPopup;
	TextView waitTimeView;
	private LinearLayout popupLayout;
	private LayoutInflater layoutInflater;
	public PopupWindow timeoutPopup;
	View timeoutView;
	PopupWindow catchOrderPopup;
	View catchOrderView;
	private TextView yesHelpView;
	private TextView noHelpView;

	private View cancelAlertView;
	private TextView cancelYesView;
	private TextView cancelNoView;
	public PopupWindow cancelOrderPopup;
	
	public PopupWindow repostPopup;// 重新下单
	View repostView;
	private TextView repostOkView;
	private TextView repostCancelView;
	
	Runnable countdownRunnable = new SendWait2OrderGrabbedRunnable(this);
	/**
	 * orderPollHandler supplies getRemaining for the cancel analytics event and is paused in
	 * onDestroy.
	 */
	CountdownHandler orderPollHandler = new CountdownHandler(this);
	
	AnimationSet bottomRippleAnimation;
	ImageView bottomRippleView;
	AnimationSet middleRippleAnimation;
	ImageView middleRippleView;
	private ImageView topRippleView;
	private LinearLayout numberLayout;
	TextView courierNumberView;
	ProgressDialogHelper loadingDialog;
	
	/**
	 * Shows a cancelable loading dialog, starts SendWait2CancelThread, and closes the repost
	 * prompt.
	 */
	final void retryPlaceOrder() {
		loadingDialog.showCancelable("加载中...", true);
		new SendWait2CancelThread(this).start();
		repostPopup.dismiss();
	}

	@SuppressLint("HandlerLeak")
	Handler waitTimeoutHandler = new SendWait2Handler(this);

	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new WaitTimerHandler(this);

	@SuppressLint("HandlerLeak")
	private void startBottomRipple(float maxScaleSize) {
		// Passing true to AnimationSet makes the children share the set's decelerate interpolator.
		bottomRippleAnimation = new AnimationSet(true);
		ScaleAnimation bottomScaleRateAnimation = new ScaleAnimation(1, maxScaleSize, 1, maxScaleSize, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		bottomScaleRateAnimation.setDuration(1500);
		bottomRippleAnimation.addAnimation(bottomScaleRateAnimation);

		AlphaAnimation bottomAlphaAnimation = new AlphaAnimation(1, 0);// 初始化Alpha动画
		// The fade takes 1300 ms against the 1500 ms scale, so the ring is fully transparent 200
		// ms before it stops growing.
		bottomAlphaAnimation.setDuration(1300);
		bottomRippleAnimation.addAnimation(bottomAlphaAnimation);

		// The 400 ms start offset makes this ring trail the middle ring, which has no offset, so
		// the two appear as separate waves. With maxScaleSize 3 each ring grows to three times its
		// size around its center.
		bottomRippleAnimation.setStartOffset(400);
		bottomRippleAnimation.setInterpolator(new DecelerateInterpolator());
		bottomRippleAnimation.setAnimationListener(new PairAnimationListener(this));
		bottomRippleView.startAnimation(bottomRippleAnimation);
	}
	
	/**
	 * The count layout is shown only when both the push list and the courier are null; if either
	 * one is present, the top ripple is shown instead. INVISIBLE keeps both views' space in the
	 * layout.
	 */
	private void updateRippleVisibility() {
		if (pushList == null && courier == null) {
			topRippleView.setVisibility(View.INVISIBLE);
			numberLayout.setVisibility(View.VISIBLE);
		} else {
			topRippleView.setVisibility(View.VISIBLE);
			numberLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private void startMiddleRipple(float maxScaleSize) {
		middleRippleAnimation = new AnimationSet(true);
		ScaleAnimation middleScaleRateAnimation = new ScaleAnimation(1, maxScaleSize, 1, maxScaleSize, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		middleScaleRateAnimation.setDuration(1500);
		middleRippleAnimation.addAnimation(middleScaleRateAnimation);

		AlphaAnimation middleAlphaAnimation = new AlphaAnimation(1, 0);// 初始化Alpha动画
		middleAlphaAnimation.setDuration(1300);
		middleRippleAnimation.addAnimation(middleAlphaAnimation);
		middleRippleAnimation.setInterpolator(new DecelerateInterpolator());

		middleRippleView.startAnimation(middleRippleAnimation);
	}
	
	/**
	 * Must run before updateRippleVisibility and setListeners, which use the views found here. The
	 * ripples start at the end, once their views have been looked up.
	 */
	private void initViews() {
		loadingDialog = new ProgressDialogHelper(this);
		waitTimeView = (TextView) findViewById(R.id.sendWaitTime);
		courierNumberView = (TextView) findViewById(R.id.courierNumber);
		
		bottomRippleView = (ImageView) findViewById(R.id.iv_bottom_ripple_sendorder_activity);
		middleRippleView = (ImageView) findViewById(R.id.iv_middle_ripple_sendorder_activity);
		topRippleView = (ImageView) findViewById(R.id.iv_top_ripple_sendorder_activity);
		numberLayout = (LinearLayout) findViewById(R.id.ll_number_sendorder_activity);

		//抢单提示
		popupLayout = (LinearLayout) findViewById(R.id.popup);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		catchOrderView = layoutInflater.inflate(R.layout.alert_catchorder, null);
		catchOrderPopup = new PopupWindow(this);
		catchOrderPopup.setContentView(catchOrderView);
		catchOrderPopup.setWidth(LayoutParams.WRAP_CONTENT);
		catchOrderPopup.setHeight(LayoutParams.WRAP_CONTENT);
		catchOrderPopup.setFocusable(true);
		// A PopupWindow with a background drawable can be dismissed by touch. timeoutPopup and
		// cancelOrderPopup have none and are not outside-touchable, so they stay open until one of
		// their buttons is pressed.
		catchOrderPopup.setBackgroundDrawable(new BitmapDrawable());
		//超时提示
		timeoutView = getLayoutInflater().inflate(R.layout.alert_catchorderfortimeout, null);
		timeoutPopup = new PopupWindow(timeoutView);
		timeoutPopup.setWidth(LayoutParams.WRAP_CONTENT);
		timeoutPopup.setHeight(LayoutParams.WRAP_CONTENT);
		timeoutPopup.setOutsideTouchable(false);
		timeoutPopup.setFocusable(true);
		yesHelpView = (TextView) timeoutView.findViewById(R.id.yesForHelp);
		noHelpView = (TextView) timeoutView.findViewById(R.id.noForHelp);
		//取消订单提示
		cancelAlertView = getLayoutInflater().inflate(R.layout.alert_notify, null);
		cancelOrderPopup = new PopupWindow(cancelAlertView);
		cancelOrderPopup.setWidth(LayoutParams.WRAP_CONTENT);
		cancelOrderPopup.setHeight(LayoutParams.WRAP_CONTENT);
		cancelOrderPopup.setOutsideTouchable(false);
		cancelOrderPopup.setFocusable(true);
		((TextView) cancelAlertView.findViewById(R.id.text)).setText(R.string.cancelorderalert);
		cancelYesView = (TextView) cancelAlertView.findViewById(R.id.yes);
		cancelNoView = (TextView) cancelAlertView.findViewById(R.id.no);
		//重新下单提示
		repostView = getLayoutInflater().inflate(R.layout.alert_repost_order, null);
		repostPopup = new PopupWindow(repostView);
		repostPopup.setWidth(LayoutParams.WRAP_CONTENT);
		repostPopup.setHeight(LayoutParams.WRAP_CONTENT);
		repostPopup.setBackgroundDrawable(new BitmapDrawable());
		// The repost prompt and the menu close on a tap outside them, because they have a
		// background and are outside-touchable.
		repostPopup.setOutsideTouchable(true);
		repostPopup.setFocusable(true);
		repostOkView = (TextView) repostView.findViewById(R.id.tv_ok_repost_alert);
		repostCancelView = (TextView) repostView.findViewById(R.id.tv_cancel_respost_alert);
		//菜单
		View menuView = View.inflate(this, R.layout.layout_menu, null);
		cancelMenuLayout = (LinearLayout) menuView.findViewById(R.id.ll_cancle_menu_layout);
		menuPopup = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);
		
		titleBar = new TitleBar(this);
		titleBar.setTitle("等待应答");
	     
		titleBar.setRightButton(R.drawable.icon_more, new DropDownClickListener(this));
		startBottomRipple(3f);
		startMiddleRipple(3f);
	}

	/**
	 * One handler, onClick, serves every popup button and the menu's cancel row.
	 */
	private void setListeners() {
		cancelMenuLayout.setOnClickListener(this);
		noHelpView.setOnClickListener(this);
		yesHelpView.setOnClickListener(this);
		cancelYesView.setOnClickListener(this);
		cancelNoView.setOnClickListener(this);
		
		repostOkView.setOnClickListener(this);
		repostCancelView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The branches compare view ids, and the first one that matches wins, so the views here
		// need distinct ids.
		if (cancelMenuLayout.getId() == v.getId()) {
			cancelOrderPopup.showAtLocation(cancelAlertView, Gravity.CENTER, 0, 0);
		} else if (noHelpView.getId() == v.getId()) {
			timeoutPopup.dismiss();
			
			finish();
		} else if (yesHelpView.getId() == v.getId()) {
			// Asking for help logs the order and then starts SendWait2StatusThread behind a
			// non-cancelable loading dialog.
			com.umeng.analytics.MobclickAgent.onEvent(this, "sendOrderAgain", order.getMapForUmeng());
			timeoutPopup.dismiss();
			loadingDialog.show("下单中...");
			new SendWait2StatusThread(this).start();
		} else if (cancelYesView.getId() == v.getId()) {
			// The cancel event carries orderPollHandler.getRemaining as its numeric value, which
			// is read before the popup closes.
			com.umeng.analytics.MobclickAgent.onEventValue(this, "cancelWaitGrab", order.getMapForUmeng(), orderPollHandler.getRemaining());
			cancelOrderPopup.dismiss();
			loadingDialog.show("订单取消中...");
			new SendWait2RequestThread(this).start();
		} else if (cancelNoView.getId() == v.getId()) {
			cancelOrderPopup.dismiss();
		} else if (repostOkView.getId() == v.getId()) {
			repostPopup.dismiss();
			loadingDialog.show("正在重新下单...");
			new PollOrderThread(this).start();
		} else if (repostCancelView.getId() == v.getId()) {
			repostPopup.dismiss();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendorder2);
		Bundle extras = getIntent().getExtras();
		@SuppressWarnings("unused")
		int status = extras.getInt("status");
		// The extras and the "order" entry must be present, because order is used right away for
		// its push list and company codes.
		order = (Order) extras.getSerializable("order");
		courier = (Courier) extras.getSerializable("courier");
		leftTime = extras.getInt("lefttime");
		pushList = order.getPushlist();
		
		initViews();
		updateRippleVisibility();
		setListeners();
		// Runs after the views are set up, because the first countdown message below may reach
		// views that initViews found.
		if ((pushList != null && courier != null) || order.getUcompany().contains(AppUtil.getDefaultCourierCode()) || order.getUcompany().contains(AppUtil.getAllCourierCode())) {
			isDirectAssigned = true;
		}
		
		// The first tick: what 0, arg1 the order id and arg2 the seconds left.
		Message message = countdownHandler.obtainMessage();
		message.what = 0;
		message.arg1 = order.getOid();
		message.arg2 = leftTime;
		countdownHandler.sendMessage(message);
	}

	@Override
	protected void onDestroy() {
		if (orderPollHandler != null) {
			// Removing pending messages and pausing the handler keeps poll ticks from reaching
			// this activity after it is destroyed.
			orderPollHandler.removeCallbacksAndMessages(null);
			orderPollHandler.pause();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens the cancel prompt, so leaving goes through that choice. Any
		// other key returns false, meaning it was not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelOrderPopup.showAtLocation(cancelAlertView, Gravity.CENTER, 0, 0);
			return true;
		}
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume; both use logTag as the page name.
		com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(logTag); 
		com.umeng.analytics.MobclickAgent.onResume(this); 
	}
}
