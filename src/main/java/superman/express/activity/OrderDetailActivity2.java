/*
 * Shows one order's details and lets the user cancel it, call for help, or share it after paying.
 * onCreate builds the two popups, reads the order id and list position from the intent, wires the
 * click handlers, and prepares share content that points at this order. onStart requests the
 * detail through ApiClient, and replies or network errors arrive on OrderDetailHandler.
 * showOrderFragment swaps in the fragment matching the order type and shows the cancel menu only
 * for cancellable orders. onActivityResult handles the payment result, passes every result on to
 * the current fragment, and then to the share SDK's SSO handler.
 */
package superman.express.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import superman.express.R;
import superman.express.api.ApiClient;
import superman.express.beans.Order;
import superman.express.beans.OrderType;
import superman.express.config.ServerUrls;
import superman.express.fragment.BaseFragment;
import superman.express.fragment.CanceledOrderFragment;
import superman.express.fragment.CompletedOrderFragment;
import superman.express.fragment.UnfinishedOrderFragment;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;
import superman.express.util.StatusUtil;

public class OrderDetailActivity2 extends FragmentActivity implements View.OnClickListener {
	private final String TAG = "OrderDetailActivity";

	/**
	 * Set to -1 when the intent carries no "oid". loadOrderDetail then does nothing, and the share
	 * link ends in oid=-1.
	 */
	private int orderId;
	private TitleBar titleBar;
	private BaseFragment fragment;
	private ProgressDialogHelper loadingDialog;
	private FragmentManager fragmentManager;

	Order order;

	private LinearLayout cancelMenuLayout;
	private LinearLayout helpMenuLayout;

	private RelativeLayout shareLayout;

	private View btnShareLayout;
	private View btnCloseShareLayout;

	/**
	 * The row index in the list screen, echoed back in the result intent.
	 */
	int position;

	private View cancelOrderView;
	private RadioButton rbCancelReason1;
	private RadioButton rbCancelReason2;
	private RadioButton rbCancelReason3;
	private RadioButton rbCancelReason4;

	private PopupWindow cancelOrderPopup;
	PopupWindow menuPopup;

	private TextView yesButton;
	private TextView noButton;

	/**
	 * Obtained once per instance and shared by initShare, share and onActivityResult.
	 */
	final com.umeng.socialize.controller.UMSocialService shareController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		// 获取控件
		initView();
		// Must run before initShare, because the share link embeds orderId.
		getIntentData();
		// 添加监听器
		initListener();
		// 初始化分享组件
		initShare();
	}

	private void initView() {

		shareLayout = (RelativeLayout) findViewById(R.id.rl_root_share_layout);
		btnShareLayout = shareLayout.findViewById(R.id.btn_share_layout);
		btnCloseShareLayout = shareLayout.findViewById(R.id.btn_close_share_layout);

		// 初始化弹出窗口（菜单）
		View popupView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
		cancelMenuLayout = (LinearLayout) popupView.findViewById(R.id.ll_cancle_menu_layout);
		helpMenuLayout = (LinearLayout) popupView.findViewById(R.id.ll_help_menu_layout);

		menuPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// 点击空白处时，隐藏掉pop窗口
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);

		// 初始化弹出窗口（取消订单评论）
		cancelOrderView = getLayoutInflater().inflate(R.layout.alert_cancelorder_comment, null);
		cancelOrderPopup = new PopupWindow(cancelOrderView);
		cancelOrderPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		cancelOrderPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// The cancel-reason popup ignores outside touches, so only the yes and no buttons close
		// it.
		cancelOrderPopup.setOutsideTouchable(false);
		cancelOrderPopup.setFocusable(true);

		// In onClick these four radios map to reason codes 4401, 4402, 4403 and 4405.
		rbCancelReason1 = (RadioButton) cancelOrderView.findViewById(R.id.rb4401);
		rbCancelReason2 = (RadioButton) cancelOrderView.findViewById(R.id.rb4402);
		rbCancelReason3 = (RadioButton) cancelOrderView.findViewById(R.id.rb4403);
		rbCancelReason4 = (RadioButton) cancelOrderView.findViewById(R.id.rb4405);

		yesButton = (TextView) cancelOrderView.findViewById(R.id.yesForCancelOrder);
		noButton = (TextView) cancelOrderView.findViewById(R.id.noForCancelOrder);
	}

	private void getIntentData() {

		Intent intent = getIntent();
		orderId = intent.getIntExtra("oid", -1);
		// Setting the result here means it applies however the screen closes, including a back
		// press. Code 20000 is what OrderListActivity2 checks for.
		position = intent.getIntExtra("position", -1);
		// the list refreshes this row when the detail closes
		setResult(20000, new Intent().putExtra("position", position));

	}

	/**
	 * 添加监听器
	 * 
	 * */
	private void initListener() {
		titleBar = new TitleBar(this);
		titleBar.setTitle("订单详情");
		titleBar.setLeftButton(R.drawable.icon_back, new OrderDetailBackListener(this));
		titleBar.setRightButton(R.drawable.icon_more, new OrderDetailMenuListener(this));

		// Hidden until showOrderFragment learns whether this order can still be cancelled.
		titleBar.setRightButtonVisibility(View.GONE);

		// 撤销快件按钮的监听事件
		cancelMenuLayout.setOnClickListener(this);
		// 呼叫客服按钮的监听事件
		helpMenuLayout.setOnClickListener(this);

		// 分享布局中"分享"按钮的监听事件
		btnShareLayout.setOnClickListener(this);

		// 分享布局中"关闭"按钮的监听事件
		btnCloseShareLayout.setOnClickListener(this);

		yesButton.setOnClickListener(this);

		noButton.setOnClickListener(this);
	}

	/**
	 * 初始化友盟分享组件需要的信息
	 * 
	 * */
	private void initShare() {

		// 添加微信、微信朋友圈和QQ分享平台
		shareController.getConfig().setPlatforms(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, com.umeng.socialize.bean.SHARE_MEDIA.QQ);

		String title = getString(R.string.share_envelope_title);
		String content = getString(R.string.share_envelope_content);
		// For example, uid 7 and orderId 42 give serverUrl + "/user/7/share?oid=42".
		String targetUrl = ServerUrls.serverUrl + "/user/" + UserStore.getUser().getUid() + "/share?oid=" + orderId;

		UMImage localImage = new UMImage(this, R.drawable.icon_envelope);

		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";

		// 添加微信平台
		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, appId, appSecret);
		wxHandler.showCompressToast(false);
		wxHandler.addToSocialSDK();

		// 设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// Each of the three platforms gets its own content object with the same title, text, image
		// and link.
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareImage(localImage);
		shareController.setShareMedia(weixinContent);

		// 添加微信朋友圈平台
		com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, appId, appSecret);
		wxCircleHandler.showCompressToast(false);
		// This second handler is switched to the circle variant, so WEIXIN and WEIXIN_CIRCLE each
		// get a handler.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		circleMedia.setShareImage(localImage);
		circleMedia.setTargetUrl(targetUrl);
		shareController.setShareMedia(circleMedia);

		// 添加QQ平台
		String qqAppId = "YOUR_QQ_APP_ID";
		String qqAppKey = "YOUR_QQ_APP_KEY";

		com.umeng.socialize.sso.UMQQSsoHandler qqHandler = new com.umeng.socialize.sso.UMQQSsoHandler(this, qqAppId, qqAppKey);
		qqHandler.addToSocialSDK();

		// 设置QQ分享内容
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		qqShareContent.setShareImage(localImage);
		qqShareContent.setTargetUrl(targetUrl);
		shareController.setShareMedia(qqShareContent);
	}

	public void loadOrderDetail() {
		// With no order id nothing is requested or shown. Without a network, NetworkProblem goes
		// through the same handler that receives API replies.
		if (orderId != -1) {
			if (AppUtil.isNetworkAvailable(this)) {
				showLoading("获取订单信息");
				// The handler field is set by its initializer at construction, so it already
				// exists when onStart reaches this call.
				ApiClient.getInstance().getOrderDetail(handler, orderId);
			} else {
				handler.sendEmptyMessage(StatusUtil.NetworkProblem);
			}
		}
	}

	public void showLoading(String message) {
		// Created on first use and reused for every later message.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialogHelper(this);
		}
		loadingDialog.show(message);
	}

	public void showOrderFragment(Order order, OrderType orderType) {
		// 未完成快件
		if (orderType == OrderType.UNFINISHED) {
			fragment = UnfinishedOrderFragment.newInstance(order);
			// Only statuses 0 and 1 allow cancelling. For example, status 2 hides both the title
			// menu button and the cancel entry.
			if (order.getStatus() == 0 || order.getStatus() == 1) {
				titleBar.setRightButtonVisibility(View.VISIBLE);
				cancelMenuLayout.setVisibility(View.VISIBLE);
			} else {
				titleBar.setRightButtonVisibility(View.GONE);
				cancelMenuLayout.setVisibility(View.GONE);
			}

		} else
		// 已完成
		if (orderType == OrderType.COMPLETED) {
			fragment = CompletedOrderFragment.getInstance(order);
			titleBar.setRightButtonVisibility(View.GONE);
			cancelMenuLayout.setVisibility(View.GONE);
		} else
		// 已取消
		if (orderType == OrderType.CANCELED) {
			fragment = CanceledOrderFragment.getInstance(order);
			titleBar.setRightButtonVisibility(View.GONE);
			cancelMenuLayout.setVisibility(View.GONE);
		}

		if (fragment != null) {
			fragmentManager = getSupportFragmentManager();
			// replace removes whatever fragment ll_content held before, so repeated loads do not
			// stack fragments.
			fragmentManager.beginTransaction().replace(R.id.ll_content, fragment).commit();
		}
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading in onStart also reloads the detail each time the user comes back from another
		// screen, such as payment.
		loadOrderDetail();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Removes API replies and errors that are already queued for the handler.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	/**
	 * Field initializers run before onCreate, so the handler exists before any method here posts
	 * to it.
	 */
	private Handler handler = new OrderDetailHandler(this);

	public void share() {
		if (shareController != null) {
			shareController.share(this, false);
		}
	}

	/**
	 * 处理支付结果，并把结果转给当前 fragment 和 SSO 授权回调
	 * 
	 * 
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 is payment. The extras must hold "result" as "pay_successed",
		// "pay_failed" or "user cancel"; any other value shows nothing. Success also reveals the
		// share overlay.
		if (requestCode == 100) {

			Bundle bdl = data.getExtras();
			String pay_result = bdl.getString("result");
			if ("pay_successed".equals(pay_result)) {
				// 确认支付成功后调出分享界面
				AppUtil.showLongToast(OrderDetailActivity2.this, "支付成功");
				if (shareLayout != null) {
					shareLayout.setVisibility(View.VISIBLE);
				}
			} else if ("pay_failed".equals(pay_result)) {
				// 显示支付失败的提示信息

				AppUtil.showLongToast(OrderDetailActivity2.this, "支付失败");

			} else if ("user cancel".equals(pay_result)) {
				// 显示支付取消的提示信息

				AppUtil.showLongToast(OrderDetailActivity2.this, "取消支付");
			}
		}

		// Passed on for every request code, including 100, so the fragment also sees payment
		// results.
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}

		// 处理SSO授权回调
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

	@Override
	public void onBackPressed() {

		// Closes a visible loading dialog before the default back handling finishes the activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}

		super.onBackPressed();
	}

	/**
	 * 处理分享布局和撤销快件的点击事件
	 * 
	 * 
	 * */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_close_share_layout:
				if (shareLayout != null) {
					shareLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_share_layout:
				if (shareLayout != null) {
					// The overlay is hidden first, and then the share panel opens.
					shareLayout.setVisibility(View.GONE);
					share();
				}
				break;
			case R.id.ll_cancle_menu_layout:
				cancelOrderPopup.showAtLocation(cancelOrderView, Gravity.CENTER, 0, 0);
				break;
			case R.id.yesForCancelOrder:
				cancelOrderPopup.dismiss();
				showLoading("正在取消...");
				// Starts at 4403, so with no radio checked reason 4403 is sent. Checking the
				// fourth radio sends 4405.
				int reasonId = 4403;
				if (rbCancelReason1.isChecked()) {
					reasonId = 4401;
				} else if (rbCancelReason2.isChecked()) {
					reasonId = 4402;
				} else if (rbCancelReason3.isChecked()) {
					reasonId = 4403;
				} else if (rbCancelReason4.isChecked()) {
					reasonId = 4405;
				}
				// The loading dialog is already showing on both paths. Without a network,
				// NetworkProblem is posted instead of the request.
				if (AppUtil.isNetworkAvailable(OrderDetailActivity2.this)) {
					ApiClient.getInstance().commentOrder(handler, orderId, reasonId);

				} else {
					handler.sendEmptyMessage(StatusUtil.NetworkProblem);
				}
				break;
			case R.id.noForCancelOrder:

				cancelOrderPopup.dismiss();
				break;

			default:
				break;
		}
	}
}
