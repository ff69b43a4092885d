/*
 * Update-now button of showUpdateDialogWithSkip, same as UpdateNowListener: logs
 * versionAccessUpdate, starts owner.downloadUpdate(), and shows a manual-download toast on an
 * exception.
 */
package superman.express.util;

import android.content.DialogInterface;

class UpdateNowOptionListener implements DialogInterface.OnClickListener {

	final UpdateDialog owner;

	UpdateNowOptionListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			com.umeng.analytics.MobclickAgent.onEvent(owner.activity, "versionAccessUpdate");
			owner.downloadUpdate();
		} catch (Exception e) {
			AppUtil.showLongToast(owner.activity,
					"更新失败，请手动访问青鸟速运官方网站下载最新版本应用 http://www.qingniao.example/");
			e.printStackTrace();
		}
	}
}
