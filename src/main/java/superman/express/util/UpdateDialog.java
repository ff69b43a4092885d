/*
 * Drives one reusable AlertDialog per instance for login-elsewhere, plain messages and update
 * offers. Each button gets a small listener holding this object as owner, so it can reach activity
 * and alertDialog. Each show method rewrites the message and buttons and calls show() only if the
 * dialog is not already visible, so repeated calls update it in place. The update-now listeners
 * call downloadUpdate, which passes the download to DownloadCallback.
 */
package superman.express.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.Window;

import net.tsz.afinal.FinalHttp;

import superman.express.beans.Version;
import superman.express.dialog.UpdateProgressDialog;

public class UpdateDialog {
	Activity activity;
	final AlertDialog alertDialog;
	public UpdateDialog(Activity activity) {
		this.activity = activity;
		alertDialog = new android.app.AlertDialog.Builder(activity).create();
	}

	/**
	 * Neither back nor an outside touch closes it, so the only way on is the logout button.
	 */
	public void showLoginElsewhere() {
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.setMessage("您的账号已在别的地方登录，请重新登录");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
				new LogoutListener(this));
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
	}

	public void showMessage(final String message, final boolean finish) {
		alertDialog.setMessage(message);
		alertDialog.setButton(Dialog.BUTTON_POSITIVE, "确定",
				new DismissDialogListener(this, finish));
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
	}

	public void showUpdateDialog(boolean isUpdate, String versionName) {
		if (isUpdate) {
			alertDialog.setMessage("\n" + "可更新到新版本:" + "\n" + versionName + "\n");
			alertDialog.setButton(Dialog.BUTTON_POSITIVE, "现在更新",
					new UpdateNowListener(this));
			alertDialog.setButton(Dialog.BUTTON_NEUTRAL, "稍后更新",
					new RemindLaterListener(this));
		} else {
			alertDialog.setMessage("您的版本已经是最新版本");
			alertDialog.setButton(Dialog.BUTTON_POSITIVE, "确定",
					new LatestVersionListener(this));
		}
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
	}

	/**
	 * Adds a third, negative button that stores dontNotice true; the other buttons store false.
	 */
	public void showUpdateDialogWithSkip(boolean isUpdate, final String versionName) {
		if (isUpdate) {
			alertDialog.setMessage("\n" + "可更新到新版本:" + "\n" + versionName + "\n");
			alertDialog.setButton(Dialog.BUTTON_POSITIVE, "现在更新",
					new UpdateNowOptionListener(this));
			alertDialog.setButton(Dialog.BUTTON_NEUTRAL, "稍后更新",
					new RemindLaterOptionListener(this));
			alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "再不提示",
					new NeverRemindListener(this));
		} else {
			alertDialog.setMessage("您的版本已经是最新版本");
			alertDialog.setButton(Dialog.BUTTON_POSITIVE, "确定",
					new LatestVersionOptionListener(this));
		}
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
	}

	final void downloadUpdate() {
		final UpdateProgressDialog progressDialog = new UpdateProgressDialog(activity);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		String state = Environment.getExternalStorageState(); // 判断sdcard是否存在
		// Downloads only when external storage is mounted, writing a fixed file name at its root
		// from Version.url. Otherwise a toast asks for a storage card.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			FinalHttp finalHttp = new FinalHttp();
			String target = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Qingniao.apk";
			finalHttp.download(Version.url,
					target, new DownloadCallback(
							UpdateDialog.this, progressDialog));
		} else {
			AppUtil.showShortToast(activity, "没有存储卡，请安装存储卡重试");
		}
	}
	
}
