/*
 * Checks the phone typed for the referrer and, if it is a valid phone number, shows a progress
 * dialog and submits it on a new thread whose reply comes back through the handler. initShare sets
 * the share service to three platforms, with content linking to the invite page for the current
 * user's uid. The share button's listener is set in initViews.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import superman.express.config.ServerUrls;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;

/**
 * 推荐人：the user names who recommended the app, by phone, and may then share the app.
 */
public class RefferrerActivity extends Activity implements View.OnClickListener {

	EditText phoneEdit;
	private Button submitButton;
	/**
	 * Created along with the activity, so it is bound to the main thread's looper for replies from
	 * the submit thread.
	 */
	Handler handler = new RefferrerHandler(this);
	ProgressDialogHelper loadingDialog;
	/**
	 * Fetched once per activity with this descriptor; setShareMedia in initShare stores the
	 * content on this same controller.
	 */
	final com.umeng.socialize.controller.UMSocialService shareController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

	private final String tag = "RefferrerActivity";

	void initViews() {
		loadingDialog = new ProgressDialogHelper(this);
		phoneEdit = (EditText) findViewById(R.id.et_phone_refferrer_activity);
		submitButton = (Button) findViewById(R.id.btn_submit_refferrer_activity);
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle("推荐人");
		titleBar.setLeftButton(R.drawable.icon_back, new RefferrerBackClickListener(this));
		submitButton.setOnClickListener(this);
		findViewById(R.id.btn_share_refferrer_activity).setOnClickListener(new RefferrerSubmitClickListener(this));
	}

	private void initShare() {
		// Only these three platforms are offered in the share panel.
		shareController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
		WeiXinShareContent content = new WeiXinShareContent();
		content.setTitle(getString(R.string.app_name));
		content.setShareContent(getString(R.string.share_envelope_content));
		// The uid is appended as a query parameter, so each user gets their own link; this needs a
		// logged-in user in UserStore.
		content.setTargetUrl(ServerUrls.inviteUrl + "?uid=" + UserStore.getUser().getUid());
		content.setShareImage(new UMImage(this, R.drawable.icon_envelope));
		shareController.setShareMedia(content);
	}

	@Override
	public void onClick(View v) {
		// The activity is the click listener only for the submit button, so ids are compared and
		// any other view does nothing.
		if (submitButton.getId() == v.getId()) {
			// An invalid number only sets an error on the field; the dialog opens and the submit
			// starts only after the check passes.
			if (!AppUtil.isPhoneNumber(phoneEdit.getText().toString())) {
				phoneEdit.setError("请输入推荐人的手机号");
				return;
			}
			loadingDialog.show("提交中...");
			// Each valid tap starts its own thread, which is given this activity.
			new Thread(new RefferrerSubmitRunnable(this)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refferrer);
		initViews();
		initShare();
	}

	@Override
	protected void onDestroy() {
		// Drops queued replies so that none reach a destroyed screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume, using the same tag for page and session tracking.
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}
}
