/*
 * Turns result codes from identity-verification requests into UI changes on the owning
 * AuthenticateActivity. Every message first cancels the activity's progress dialog if one exists,
 * then branches on msg.what. Codes 3200 and 3201 report a submission result and write the new
 * status into the stored user. Code 3300 redraws the screen from that stored user, while 3301 and
 * the network-problem code only show a toast. The handler reads activity fields such as hintView,
 * the two layouts, nameView and numberView directly, so they must be set before any 3300 arrives.
 */
package superman.express.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import superman.express.beans.User;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class AuthenticateHandler extends Handler {
	final AuthenticateActivity activity;
	
	AuthenticateHandler(AuthenticateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		// Done before the switch so every reply, unknown codes included, clears the spinner.
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		
		switch (msg.what) {
		case 3200:
			AppUtil.replaceShortToast(activity, "提交成功");
			// Status 1 is the value that case 3300 shows as under review with authLayout visible.
			UserStore.getUser().setIdcard_auth_status(1);
			activity.finish();
			break;
		case 3201:
			// Status 3 makes a later 3300 show the failure hint together with the submission form.
			UserStore.getUser().setIdcard_auth_status(3);
			AppUtil.replaceShortToast(activity, "提交失败,请稍后重试");
			break;
		case 3300:
			try {
				// Statuses 0 and 3 show unauthLayout, 1 and 2 show authLayout, and any other value
				// leaves the hint and visibility as they were. An exception anywhere in this block
				// is only logged.
				switch (UserStore.getUser().getIdcard_auth_status()) {
				case 0:
					activity.hintView.setText("请认真提交真实的身份信息~");
					activity.authLayout.setVisibility(View.GONE);
					activity.unauthLayout.setVisibility(View.VISIBLE);
					break;
				case 1:
					activity.hintView.setText("信息审核中,结果将在7个工作日内通知您~");
					activity.authLayout.setVisibility(View.VISIBLE);
					activity.unauthLayout.setVisibility(View.GONE);
					break;
				case 2:
					activity.hintView.setText("您已认证成功,发快递时将自动为您填写身份信息~");
					activity.authLayout.setVisibility(View.VISIBLE);
					activity.unauthLayout.setVisibility(View.GONE);
					break;
				case 3:
					activity.hintView.setText("认证失败,请重新提交正确的身份信息~");
					activity.authLayout.setVisibility(View.GONE);
					activity.unauthLayout.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
				
				User user = UserStore.getUser();
				String name = user.getName();
				String number = user.getIdcard();
				// Appending "" turns a null name into the text "null" instead of throwing.
				activity.nameView.setText(name + "");
				// 身份证号只显示前三位和后三位
				if (!TextUtils.isEmpty(number) && AppUtil.isIdCard(number)) {
					if (number.length() == 18) {
						// For an 18-character number this keeps characters 0 to 2 and the last
						// three, with 13 asterisks between them. Other lengths that pass isIdCard
						// leave numberView unchanged.
						activity.numberView.setText(new StringBuilder().append(number.substring(0, 3)).append("*************").append(number.substring(number.length() - 3, number.length())).toString());
					}else if (number.length() == 15) {
						activity.numberView.setText(new StringBuilder().append(number.substring(0, 3)).append("**********").append(number.substring(number.length() - 3, number.length())).toString());
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case 3301:
			
			AppUtil.replaceShortToast(activity, "获取认证信息失败");
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;

		default:
			break;
		}
	}
}
