/*
 * Robolectric tests of the side menu and the screens it opens: editing the name, ID verification,
 * the referrer, settings (feedback, rating in a store, update checks), frequent addresses with the
 * address selector, and dialogs that survive recreation. menu() opens the map and then the menu,
 * and waits for the profile score to load. open clicks a row, checks which activity was started
 * and builds it. answered tells a real answer dialog from the loading and submitting ones, so
 * tests can wait for server replies that arrive as dialogs.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.beans.Favorite;
import superman.express.dialog.AddressSelectorDialog;
import superman.express.dialog.EditNameDialog;
import superman.express.preferences.UserStore;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
		TestServer.login("13800000071");
	}

	/**
	 * A score of "0" shows that this fresh account's profile has loaded from the server.
	 */
	static MenuInfoActivity menu() throws Exception {
		MainActivity main = MapTest.openMap(null);
		main.findViewById(R.id.titlebar_rl_left).performClick();
		MenuInfoActivity menu = Robolectric.buildActivity(MenuInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TestServer.await(() -> "0".equals(menu.scoreView.getText().toString()));
		return menu;
	}

	/**
	 * Checks the started class before building it, so a wrong row fails on the class name instead
	 * of on a later cast.
	 */
	static <T extends android.app.Activity> T open(android.app.Activity from, int row, Class<T> type) {
		from.findViewById(row).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static TextView text(android.app.Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theMenuShowsTheProfileAndANewNameIsSaved() throws Exception {
		MenuInfoActivity menu = menu();
		assertEquals("13800000071", text(menu, R.id.phoneNumber).getText().toString());
		menu.findViewById(R.id.rl_username_menu_activity).performClick();
		TestServer.await(() -> menu.getSupportFragmentManager().findFragmentByTag("dialog") != null
				&& menu.getSupportFragmentManager().findFragmentByTag("dialog").isResumed());
		DialogFragment dialog = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("dialog");
		TestServer.assertTextsWhole(dialog.getView());
		((TextView) dialog.getView().findViewById(R.id.et_name_edit_dialog)).setText(" 王五 ");
		dialog.getView().findViewById(R.id.btn_ok_edit_dialog).performClick();
		TestServer.await(() -> "王五".equals(menu.userNameView.getText().toString()));
		assertEquals("王五", UserStore.getUser().getUname());

		menu.findViewById(R.id.rl_contactus_menu_activity).performClick();
		Intent call = shadowOf(menu).getNextStartedActivity();
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void idVerificationTakesOnlyAValidNumberAndGoesUnderReview() throws Exception {
		AuthenticateActivity auth = open(menu(), R.id.rl_authenticate_menu_activity, AuthenticateActivity.class);
		TestServer.await(() -> text(auth, R.id.tv_hint_authenticate_activity).getText().length() > 0);
		View submit = auth.findViewById(R.id.btn_post_authenticate_activity);
		text(auth, R.id.et_name_authenticate_activity).setText("张三");
		text(auth, R.id.et_number_authenticate_activity).setText("11010519491231002");
		// Submit stays disabled for the 17-character number and is enabled for the 18-character
		// one ending in "X".
		assertFalse(submit.isEnabled());
		text(auth, R.id.et_number_authenticate_activity).setText("11010519491231002X");
		assertTrue(submit.isEnabled());
		submit.performClick();
		// Submitting finishes the screen. A fresh instance reloads its state from the server and
		// shows the under-review hint with the submitted name.
		TestServer.await(() -> auth.isFinishing());
		AuthenticateActivity again = Robolectric.setupActivity(AuthenticateActivity.class);
		TestServer.await(() -> "信息审核中,结果将在7个工作日内通知您~".equals(text(again, R.id.tv_hint_authenticate_activity).getText().toString()));
		assertEquals(View.VISIBLE, again.findViewById(R.id.rl_auth_authenticate_activity).getVisibility());
		assertEquals("张三", text(again, R.id.tv_name_authenticate_activity).getText().toString());
	}

	@Test
	public void aReferrerIsRecommendedOrRefusedThenTheAppIsShared() throws Exception {
		RefferrerActivity referrer = open(menu(), R.id.rl_refferrer_menu_activity, RefferrerActivity.class);
		text(referrer, R.id.et_phone_refferrer_activity).setText("13811112222");
		referrer.findViewById(R.id.btn_submit_refferrer_activity).performClick();
		// The first number is refused with a toast; the second is a courier's number and is
		// accepted in a dialog.
		TestServer.await(() -> "推荐失败！".equals(ShadowToast.getTextOfLatestToast()));
		text(referrer, R.id.et_phone_refferrer_activity).setText("13900000002");
		referrer.findViewById(R.id.btn_submit_refferrer_activity).performClick();
		TestServer.await(() -> answered() && "推荐成功!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		referrer.findViewById(R.id.btn_share_refferrer_activity).performClick();
		assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void settingsFeedbackRatingAndTheUpdateChecksTwoOutcomes() throws Exception {
		MenuInfoActivity menu = menu();
		menu.findViewById(R.id.titlebar_rl_right).performClick();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();

		ReviewActivity review = open(settings, R.id.review, ReviewActivity.class);
		review.contentEdit.setText("速度很快");
		review.findViewById(R.id.btSubmitReview).performClick();
		// A successful review shows an answer dialog and clears the text field.
		TestServer.await(() -> answered() && review.contentEdit.getText().length() == 0);
		// an answer that comes after the user left the feedback screen shows nothing
		ActivityController<ReviewActivity> left = Robolectric.buildActivity(ReviewActivity.class).setup();
		left.get().contentEdit.setText("再说一次");
		// Submitting, finishing and destroying all happen while holding TestServer.server's
		// monitor, so any server code locked on the same object waits until the screen is gone.
		synchronized (TestServer.server) {
			left.get().findViewById(R.id.btSubmitReview).performClick();
			left.get().finish();
			left.pause().stop().destroy();
		}
		// Forgets earlier dialogs, so answered only sees one shown after leaving.
		ShadowAlertDialog.reset();
		// Two stored reviews show that the second request still reached the server.
		TestServer.await(() -> ((List<?>) TestServer.field(TestServer.account("13800000071"), "reviews")).size() == 2);
		// Idles the looper for up to 1 s, stopping early if a dialog shows; none may show for the
		// destroyed screen.
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end && !answered();) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertFalse(answered());

		settings.findViewById(R.id.rl_comment_setting_activity).performClick();
		assertEquals("market://details?id=superman.express.activity", shadowOf(settings).getNextStartedActivity().getDataString());
		// without an app store the entry says so
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		settings.findViewById(R.id.rl_comment_setting_activity).performClick();
		assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		ShadowAlertDialog.reset();
		settings.findViewById(R.id.rl_update_setting_acivity).performClick();
		TestServer.await(() -> answered());
		// With no newer version published, the check reports that the app is up to date.
		assertEquals("您的版本已经是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Publishing 1.1 makes an update available, so the dialog offers to update now.
		TestServer.server.publishVersion("1.1", "新版本");
		ShadowAlertDialog.reset();
		settings.findViewById(R.id.rl_update_setting_acivity).performClick();
		TestServer.await(() -> answered());
		assertEquals("现在更新", ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// 1.10 is after 1.9
		shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "1.9";
		TestServer.server.publishVersion("1.10", "新版本");
		ShadowAlertDialog.reset();
		settings.findViewById(R.id.rl_update_setting_acivity).performClick();
		TestServer.await(() -> answered());
		assertEquals("现在更新", ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	/** A dialog other than a loading one shows. */
	static boolean answered() {
		// Null when no dialog has shown since the last reset.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns a null message into "null", so a dialog without a message counts as
		// answered.
		String message = dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
		return message != null && !message.equals("加载中...") && !message.equals("提交中...");
	}

	@Test
	public void frequentAddressesListAndTheAddressSelectorWritesBack() throws Exception {
		FavoriteListActivity list = open(menu(), R.id.rl_favorite_setting_activity, FavoriteListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.lv_favorite_activity);
		// This account lists five frequent addresses.
		assertEquals(5, rows.getAdapter().getCount());
		AddFavoriteActivity add = open(list, R.id.titlebar_rl_right, AddFavoriteActivity.class);
		add.findViewById(R.id.ll_address_addfavorite_activity).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The selector is the fragment tagged "address"; the wheels are set by index instead of by
		// scrolling.
		DialogFragment selector = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("address");
		((WheelView) selector.getView().findViewById(R.id.id_province)).setCurrentItem(2);
		((WheelView) selector.getView().findViewById(R.id.id_city)).setCurrentItem(1);
		((WheelView) selector.getView().findViewById(R.id.id_district)).setCurrentItem(1);
		// Dismissing the selector, with no OK button pressed, writes the picked province, city and
		// district into the form.
		selector.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("广东省", text(add, R.id.tv_province_addfavorite_activity).getText().toString());
		assertEquals("深圳市", text(add, R.id.tv_city_addfavorite_activity).getText().toString());
		assertEquals("福田区", text(add, R.id.tv_district_addfavorite_activity).getText().toString());
		text(add, R.id.et_details_addfavorite_activity).setText("福华路1号");
		text(add, R.id.et_name_addfavorite_activity).setText("李四");
		text(add, R.id.et_phone_addfavorite_activity).setText("13811112222");
		add.findViewById(R.id.btn_ok_addfavorite_activity).performClick();
		// OK finishes the screen at once with result code 100002 and the new Favorite as an extra.
		assertTrue(add.isFinishing());
		assertEquals(100002, shadowOf(add).getResultCode());
		Favorite added = (Favorite) shadowOf(add).getResultIntent().getSerializableExtra("favorite");
		assertEquals("深圳市", added.getCity());
		assertEquals("福华路1号", added.getDetails());
		assertEquals("13811112222", added.getPhone());
	}

	@Test
	public void aShownDialogComesBackWhenItsScreenIsRecreated() throws Exception {
		// Built directly, without the menu flow, so it can be recreated.
		ActivityController<MenuInfoActivity> menu = Robolectric.buildActivity(MenuInfoActivity.class).setup();
		menu.get().findViewById(R.id.rl_username_menu_activity).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		menu.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// After recreation the fragment manager must have restored the dialog under the same tag
		// and class.
		assertTrue(menu.get().getSupportFragmentManager().findFragmentByTag("dialog") instanceof EditNameDialog);

		ActivityController<AddFavoriteActivity> add = Robolectric.buildActivity(AddFavoriteActivity.class).setup();
		add.get().findViewById(R.id.ll_address_addfavorite_activity).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		add.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(add.get().getSupportFragmentManager().findFragmentByTag("address") instanceof AddressSelectorDialog);
	}
}
