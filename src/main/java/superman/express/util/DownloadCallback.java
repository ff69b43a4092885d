/*
 * Handles FinalHttp events for the update APK download started by UpdateDialog.downloadUpdate.
 * onStart shows the progress dialog, onLoading sets its percentage, and onSuccess or onFailure
 * dismisses it. A finished file is installed only if it is this app's package signed with the
 * installed app's certificates. Otherwise the file is deleted and a toast points the user to a
 * manual download.
 */
package superman.express.util;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import net.tsz.afinal.http.AjaxCallBack;

import superman.express.dialog.UpdateProgressDialog;

class DownloadCallback extends AjaxCallBack<File> {

	final UpdateDialog owner;
	
	DownloadCallback(UpdateDialog owner, UpdateProgressDialog progressDialog) {
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	private final UpdateProgressDialog progressDialog;

	// download progress
	@Override
	public void onLoading(long max, long current) {
		// Multiplying by 100L before dividing keeps long arithmetic and an integer percentage.
		// Example: 3,000,000 of 12,000,000 bytes gives 25.
		int progress = (int) (100L * current / max);
		progressDialog.setProgress(progress);
	}

	// download finished
	@Override
	public void onSuccess(File t) {
		super.onSuccess(t);
		progressDialog.dismiss();
		if (t != null && isSignedLikeInstalledApp(t)) {
			AppUtil.installApk(owner.activity, t);
		} else {
			if (t != null) {
				t.delete();
			}
			AppUtil.showLongToast(owner.activity,
					"下载失败，请手动访问青鸟速运官方网站下载最新版本应用 http://www.qingniao.example/");
		}
	}

	// the archive must be this app's package, signed with the same certificates
	private boolean isSignedLikeInstalledApp(File file) {
		PackageManager pm = owner.activity.getPackageManager();
		String packageName = owner.activity.getPackageName();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !packageName.equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// Comparing as sets ignores order, but the archive must carry exactly the installed
			// certificate set, not a subset or superset.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	// download failed
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		progressDialog.dismiss();
		AppUtil.showLongToast(owner.activity,
				"下载失败，请手动访问青鸟速运官方网站下载最新版本应用 http://www.qingniao.example/");
		super.onFailure(t, errorNo, strMsg);
	}

	// download started
	@Override
	public void onStart() {
		progressDialog.show();
		super.onStart();
	}
}
