/*
 * Shows the user's menu screen: name, phone (taken from the uid), a score view, an ID-verification
 * status and rows that open other screens. onCreate runs initViews first, because refreshUserInfo
 * and bindListeners both use the views it finds. refreshUserInfo shows a cancelable loading dialog
 * and starts a wallet task on a background thread that reports through handler. The verification
 * status text is read from UserStore on every resume.
 */
package superman.express.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import superman.express.dialog.EditNameDialog;
import superman.express.preferences.UserStore;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;

public class MenuInfoActivity extends FragmentActivity implements OnClickListener {

	/**
	 * Page name reported to analytics in onPause and onResume.
	 */
	private final String TAG = "MenuInfoActivity";
	/** 头 */
	private TitleBar titleBar;
	/**
	 * Shown as a cancelable dialog while the wallet task runs.
	 */
	ProgressDialogHelper loadingDialog;

	/** 用户名编辑 */
	private RelativeLayout usernameRow, orderListRow, referrerRow, expressListRow, couponListRow, contactRow, favoriteRow, authenticateRow;
	// 电话号码
	private TextView phoneView;
	// 用户名。
	TextView userNameView, scoreView;

	private TextView authStatusView;

	private EditNameDialog editNameDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu2);
		initViews();
		refreshUserInfo();
		bindListeners();
	}

	/** 刷新用户详细信息。 */
	private void refreshUserInfo() {
		loadUserInfo();
		userNameView.setText(UserStore.getUser().getUname());
		// The phone field shows the user's uid.
		phoneView.setText(UserStore.getUser().getUid());
	}

	private void initViews() {
		titleBar = new TitleBar(this);
		titleBar.setLeftButton(R.drawable.icon_back, new MenuInfoCloseListener(this));
		titleBar.setRightButton(R.drawable.icon_setting, new MenuInfoSettingsListener(this));
		loadingDialog = new ProgressDialogHelper(this);

		phoneView = (TextView) findViewById(R.id.phoneNumber);
		userNameView = (TextView) findViewById(R.id.etUserName);
		usernameRow = (RelativeLayout) findViewById(R.id.rl_username_menu_activity);
		orderListRow = (RelativeLayout) findViewById(R.id.rl_orderlist_menu_activity);
		couponListRow = (RelativeLayout) findViewById(R.id.rl_couponlist_menu_activity);
		expressListRow = (RelativeLayout) findViewById(R.id.rl_expresslist_menu_activity);
		referrerRow = (RelativeLayout) findViewById(R.id.rl_refferrer_menu_activity);
		favoriteRow = (RelativeLayout) findViewById(R.id.rl_favorite_setting_activity);
		authenticateRow = (RelativeLayout) findViewById(R.id.rl_authenticate_menu_activity);

		contactRow = (RelativeLayout) findViewById(R.id.rl_contactus_menu_activity);
		scoreView = (TextView) findViewById(R.id.tv_score_menu_activity);
		authStatusView = (TextView) findViewById(R.id.tv_authenticate_menu_activity);

		// A single dialog instance is obtained once; name edits come back through
		// MenuInfoNameEditCallback.
		editNameDialog = EditNameDialog.getInstance(new MenuInfoNameEditCallback(this));
	}

	private void bindListeners() {
		usernameRow.setOnClickListener(this);
		orderListRow.setOnClickListener(this);
		couponListRow.setOnClickListener(this);
		referrerRow.setOnClickListener(this);
		contactRow.setOnClickListener(this);
		favoriteRow.setOnClickListener(this);
		authenticateRow.setOnClickListener(this);
		expressListRow.setOnClickListener(this);
	}

	/**
	 * Created along with the instance, before onCreate, so it already exists when loadUserInfo
	 * starts the thread.
	 */
	Handler handler = new MenuInfoHandler(this);

	private void loadUserInfo() {
		loadingDialog.showCancelable("加载中...", true);
		// The wallet task runs on a plain thread and reports back through handler. onDestroy
		// clears pending messages, and the handler drops one that comes after the screen was left.
		new Thread(new MenuInfoWalletTask(this)).start();
	}

	private void updateAuthStatus() {
		if (authStatusView != null) {
			// Codes outside 0 to 3 leave the current text unchanged.
			int auth = UserStore.getUser().getIdcard_auth_status();
			// 0表示初始化1表示验证中，2表示验证成功，3表示验证失败
			switch (auth) {
			case 0:
				authStatusView.setText("未认证");
				break;
			case 1:
				authStatusView.setText("认证中");
				break;
			case 2:
				authStatusView.setText("已认证");
				break;
			case 3:
				authStatusView.setText("认证失败");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (usernameRow.getId() == v.getId()) {
			// The dialog is shown only when it is not added, visible or being removed, so a quick
			// second tap cannot add it twice.
			if (!editNameDialog.isAdded() && !editNameDialog.isVisible() && !editNameDialog.isRemoving()) {
				editNameDialog.show(getSupportFragmentManager(), "dialog");
			}
		} else if (referrerRow.getId() == v.getId()) {
			Intent i = new Intent();
			i.setClass(this, RefferrerActivity.class);
			startActivity(i);
		} else if (contactRow.getId() == v.getId()) {
			// ACTION_CALL places the call directly instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000")); // 直接拨打的代码
			startActivity(phoneIntent);
		} else if (orderListRow.getId() == v.getId()) {
			MobclickAgent.onEvent(this, "orderHistotyListClick");
			Intent mIntent = new Intent(this, OrderListActivity2.class);
			// The list screen receives the user's uid under the "uid" key.
			mIntent.putExtra("uid", UserStore.getUser().getUid());
			startActivity(mIntent);
		} else if (couponListRow.getId() == v.getId()) {
			MobclickAgent.onEvent(this, "couponListClick");
			Intent intent = new Intent(this, CouponListActivity.class);
			startActivity(intent);
		} else if (favoriteRow.getId() == v.getId()) {
			MobclickAgent.onEvent(this, "favoriteClick");
			startActivity(new Intent(this, FavoriteListActivity.class));
		} else if (authenticateRow.getId() == v.getId()) {
			MobclickAgent.onEvent(this, "authenticateClick");
			startActivity(new Intent(this, AuthenticateActivity.class));
		} else if (expressListRow.getId() == v.getId()) {
			MobclickAgent.onEvent(this, "expressListClick");
			startActivity(new Intent(this, ExpressListActivity.class));
		}
	}

	@Override
	protected void onDestroy() {
		// Pending wallet messages are cleared before the activity is torn down.
		if (handler != null) {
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

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		// Re-read on every resume, so a status changed on another screen shows when the user
		// returns.
		updateAuthStatus();
	}

}
