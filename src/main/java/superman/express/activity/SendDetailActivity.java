/*
 * Builds and submits a parcel-sending order. Intent extras supply the sender location, details,
 * origin, position and an optional courier. The user picks a destination province from a dialog
 * filled from a local SQLite table and chooses courier companies with twelve checkboxes, which are
 * hidden when a courier was passed in. The user can also tap preset remark tags and dictate the
 * details through iFlytek speech recognition. Send checks the inputs and builds an Order. If the
 * user is not logged in, the order goes to LoginActivity. Otherwise it starts
 * SendDetailOrderThread behind a progress dialog, whose handler is cleared in onDestroy.
 */
package superman.express.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.kaede.tagview.TagView;
import me.kaede.tagview.Tag;

import org.json.JSONException;
import org.json.JSONObject;

import superman.express.beans.Courier;
import superman.express.beans.Order;
import superman.express.database.LocalDatabase;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.util.SharedPrefs;
import superman.express.util.SpeechResultParser;
import superman.express.view.TitleBar;

public class SendDetailActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private String sendLocation;
	private String details;

	private String origin;
	String position;
	Courier courier;
	private View expressView;

	private AlertDialog provinceDialog;
	private AlertDialog expressDialog;
	private EditText locationEdit;
	private EditText detailEdit;

	TextView provinceText;

	private RelativeLayout provinceLayout;
	private Button sendButton;

	/**
	 * Index 0 is the "all companies" box; indexes 1 to 11 match AppUtil.courierCodes by position,
	 * which getSelectedCompanies relies on.
	 */
	CheckBox[] expressChecks;
	int checkboxCount = 12;
	/**
	 * Parallel to expressChecks; the row layouts take the taps because the checkboxes themselves
	 * are made non-clickable.
	 */
	View[] expressLayouts;
	private LayoutInflater inflater;
	String[] provinceNames;

	RelativeLayout rootTitleLayout;
	private ExpandableLayout expandableLayout;

	/**
	 * Gates starting the order thread in onClick; every validation failure sets it back to true.
	 */
	boolean canSubmit = true;

	ImageView expandIcon;
	
	private ImageButton voiceButton;

	private TitleBar titleBar;
	
	int grayColor;
	int blueColor;
	private int whiteColor;

	TagView tagView;
	
	EditText remarkEdit;
	private SQLiteDatabase database;
	private final String tag = "SendDetailActivity";
	private SpeechRecognizer recognizer;
	private RecognizerDialog recognizerDialog;
	
	/**
	 * Holds one parsed phrase per recognizer result, keyed by the result's "sn" value; created or
	 * cleared each time the voice button is pressed.
	 */
	private HashMap<String, String> resultMap;
	
	Handler handler = new SendDetailHandler(this);

	/**
	 * Sets up cloud recognition of Mandarin with JSON results and no punctuation; each result goes
	 * through SendDetailVoiceListener.
	 */
	private void initRecognizer() {
		recognizer = SpeechRecognizer.createRecognizer(this, null);
		recognizer.setParameter("domain", "iat");
		// 设置识别语言
		recognizer.setParameter("language", "zh_cn");
		// 设置方言，这里是普通话
		recognizer.setParameter("accent", "mandarin ");
		//设置返回JSON数据格式
		recognizer.setParameter("result_type", "json");
		//使用云端识别
		recognizer.setParameter("engine_type", "cloud");
		//去除识别过程中的标点
		recognizer.setParameter("asr_ptt","0");

		 recognizer.setParameter("vad_eos", "1000");   
		 recognizer.setParameter("vad_bos", "4000");   
		
		recognizerDialog = new RecognizerDialog(this, null);
		recognizerDialog.setListener(new SendDetailVoiceListener(this));
	}

	/**
	 * Rebuilds the details text from every result of the current voice session. Each result's
	 * words are stored under its "sn" key, so a result that repeats an sn replaces the earlier
	 * phrase instead of adding it again. The map is then joined in insertion order. Example: sn 1
	 * gives "北京" and sn 2 gives "朝阳区", so the field becomes "北京朝阳区". resultMap must already exist,
	 * which the voice button ensures before showing the dialog.
	 */
	final void appendRecognizedText(RecognizerResult results) {
		String resultText = SpeechResultParser.parseWords(results.getResultString());
		String string = null;
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// optString gives an empty string when "sn" is absent; if parsing throws, the key
			// stays null and all such results share one slot.
			string = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		resultMap.put(string, resultText);
		StringBuffer buffer = new StringBuffer();
		for (String key : resultMap.keySet()) {
			buffer.append(resultMap.get(key));
		}
		// The whole field is replaced, so text typed before the voice session is overwritten by
		// the first result.
		detailEdit.setText(buffer.toString());
		detailEdit.setSelection(detailEdit.length());
	}

	/**
	 * Reads courier, so it must run after onCreate has loaded the extras. expressView is inflated
	 * on its own here so that initListeners can place it in the company dialog.
	 */
	private void initViews() {
		titleBar = new TitleBar(this);
		titleBar.setTitle("发快递");
		titleBar.setLeftButton(R.drawable.icon_back, new SendDetailBackClickListener(this));
		loadingDialog = new ProgressDialogHelper(this);
		inflater = LayoutInflater.from(this);
		expressView = inflater.inflate(R.layout.activity_moreexpress, null);
		expandableLayout = (ExpandableLayout) findViewById(R.id.expandableLayout);
		rootTitleLayout = (RelativeLayout) findViewById(R.id.rl_root_title_expand_express);
		// The company chooser is shown only when no courier was passed in; with a courier, the
		// company check on send is skipped.
		if (courier == null) {
			expandableLayout.setVisibility(View.VISIBLE);
		} else {
			expandableLayout.setVisibility(View.GONE);
		}
		locationEdit = (EditText) findViewById(R.id.Location_et);
		detailEdit = (EditText) findViewById(R.id.floorLocation);
		detailEdit.requestFocus();
		provinceLayout = (RelativeLayout) findViewById(R.id.chooseProvince);
		provinceText = (TextView) findViewById(R.id.province_tv);
		provinceText.setError("请输入地址");

		sendButton = (Button) findViewById(R.id.okSend);
		initExpressChecks();
		// The provinces are loaded before the dialog builder below uses them as its items.
		provinceNames = loadProvinces();
		
		voiceButton = (ImageButton) findViewById(R.id.btn_voice_senddetail_activity);
		
		tagView = (TagView) findViewById(R.id.tag_senddetail_activity);
		
		remarkEdit = (EditText) findViewById(R.id.et_remark_senddetail_activity);
		
		expandIcon = (ImageView) findViewById(R.id.iv_select_title_express_expand);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		provinceDialog = builder.setTitle("目的地：省或直辖市")
				.setIcon(this.getResources().getDrawable(R.drawable.icon_location_x))
				.setItems(provinceNames,
						new SendDetailLocationItemClickListener(this)).create();
		builder.setCancelable(true);
		// The guidance overlay appears once; the flag is cleared immediately, so later visits skip
		// it even if the overlay is never tapped.
		if (SharedPrefs.isFirstTime(this)) {
			guidanceView = View.inflate(this,
					R.layout.layout_guidance_senddetail, null);
			RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rl_root_senddetail_activity);
			rootLayout.addView(guidanceView);
			guidanceView
					.setOnClickListener(new SendDetailHideClickListener(this));
			SharedPrefs.setFirstTime(this, false);
		}
	}

	
	/**
	 * Adds three preset remark tags in gray with white text. The same array is passed to the click
	 * listener, so a tag's position maps back to its text.
	 */
	private void initTags() {
		String[] contents = new String[] {" 要个袋子 ", " 来之前打电话 ", " 大件 "};
		for (int i = 0; i < contents.length; i++) {
			Tag tag = new Tag(contents[i]);
			tag.layoutColor = grayColor;
			tag.tagTextColor = whiteColor;
			tag.radius = 60;
			tag.tagTextSize = 13;
			tagView.addTag(tag);
		}
		tagView.setOnTagClickListener(new SendDetailTagClickListener(this, contents));
	}

	/**
	 * Every box starts checked, and it is checked before its listener is attached, so the initial
	 * state fires no callback. Row 0 and the expand icon both use the select-all listener; rows 1
	 * to 11 toggle a single company.
	 */
	private void initListeners() {

		expressDialog = new AlertDialog.Builder(this)
				.setTitle("快递选择")
				.setIcon(android.R.drawable.ic_lock_lock)
				.setView(expressView)
				.setPositiveButton("确定", new SendDetailDialogCancelListener(this))
				.setNegativeButton("取消", new SendDetailDialogDismissListener(this))
				.create();

		for (int i = 0; i < checkboxCount; i++) {
			expressChecks[i].setChecked(true);
			expressChecks[i].setOnCheckedChangeListener(this);
			if (i == 0) {
				expressLayouts[i].setOnClickListener(new SendDetailSelectAllClickListener(this));
			} else {
				expressLayouts[i].setOnClickListener(new SendDetailItemCheckClickListener(this));
			}
		}
		provinceLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		expandableLayout.setOnExpandChangeListener(new SendDetailExpandListener(this));
		expandIcon.setOnClickListener(new SendDetailSelectAllClickListener(this));
		provinceText.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
	}

	/**
	 * The order of the ids here fixes the index of each company, which must line up with
	 * AppUtil.courierCodes.
	 */
	private void initExpressChecks() {
		expressChecks = new CheckBox[checkboxCount];
		expressChecks[0] = (CheckBox) findViewById(R.id.allExpress);
		expressChecks[1] = (CheckBox) findViewById(R.id.yuantongExpress);
		expressChecks[2] = (CheckBox) findViewById(R.id.yundaExpress);
		expressChecks[3] = (CheckBox) findViewById(R.id.shentongExpress);
		expressChecks[4] = (CheckBox) findViewById(R.id.zhongtongExpress);
		expressChecks[5] = (CheckBox) findViewById(R.id.shunfengExpress);
		expressChecks[6] = (CheckBox) findViewById(R.id.tiantianExpress);
		expressChecks[7] = (CheckBox) findViewById(R.id.huitongExpress);
		expressChecks[8] = (CheckBox) findViewById(R.id.zhaijisongExpress);
		expressChecks[9] = (CheckBox) findViewById(R.id.ccesExpress);
		expressChecks[10] = (CheckBox) findViewById(R.id.quanfengExpress);
		expressChecks[11] = (CheckBox) findViewById(R.id.gkdExpress);

		expressLayouts = new View[checkboxCount];
		expressLayouts[0] = findViewById(R.id.loallExpress);
		expressLayouts[1] = findViewById(R.id.loyuantongExpress);
		expressLayouts[2] = findViewById(R.id.loyundaExpress);
		expressLayouts[3] = findViewById(R.id.loshentongExpress);
		expressLayouts[4] = findViewById(R.id.lozhongtongExpress);
		expressLayouts[5] = findViewById(R.id.loshunfengExpress);
		expressLayouts[6] = findViewById(R.id.lotiantianExpress);
		expressLayouts[7] = findViewById(R.id.lohuitongExpress);
		expressLayouts[8] = findViewById(R.id.lozhaijisongExpress);
		expressLayouts[9] = findViewById(R.id.loccesExpress);
		expressLayouts[10] = findViewById(R.id.loquanfengExpress);
		expressLayouts[11] = findViewById(R.id.logkdExpress);
		for (int i = 0; i < expressChecks.length; i++) {
			// The boxes ignore direct touches and focus, so the row click listeners are the only
			// way to change a selection.
			expressChecks[i].setClickable(false);
			expressLayouts[i].setBackgroundResource(R.color.white);
			expressChecks[i].setFocusableInTouchMode(false);
		}

	}

	/**
	 * 获取已选择的快递公司码
	 */
	private String getSelectedCompanies() {
		 //如果选择全部 则表示所有选中
		if (!expressChecks[0].isChecked()) {
			// Builds ",a,b" from the checked rows and strips the leading comma. Example: rows 1
			// and 5 checked give ",codes[1],codes[5]", which becomes "codes[1],codes[5]". With
			// nothing checked, the result is an empty string, which onClick rejects when no
			// courier was passed.
			String company = "";
			for (int i = 1; i < checkboxCount; i++) {
				if (expressChecks[i].isChecked()) {
					company = company + "," + AppUtil.courierCodes[i];
				}
			}
			return company.trim().replaceFirst(",", "");
		} else {
			String company = "";
			// When "all" is checked, only the code at index 0 is sent and the individual boxes are
			// ignored.
			company = company + AppUtil.courierCodes[0];
			return company;
		}
	}

	ProgressDialogHelper loadingDialog;
	View guidanceView;

	/**
	 * Returns the top-level regions (Level=1) ordered by RegionCode, using the RegionName column.
	 * If any step throws, the exception is printed and whatever rows were read so far are
	 * returned, so the province dialog may be empty.
	 */
	private String[] loadProvinces() {
		final List<String> provinces = new ArrayList<String>();
		try {
			final LocalDatabase localDatabase = LocalDatabase.getInstance(this);
			localDatabase.open();
			// The helper is opened first, and then the same file is opened directly under DB_PATH
			// for the query; the direct handle is closed once the rows are read.
			database = SQLiteDatabase.openOrCreateDatabase(
					LocalDatabase.DB_PATH + "/"
							+ "superman_sqlit.db", null);

			String sql = "SELECT * FROM T_province_tree WHERE Level=1 ORDER BY RegionCode";
			Cursor cursor = database.rawQuery(sql, null);
			// Walks the cursor by absolute position; an empty result leaves the list empty.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				provinces.add(cursor.getString(cursor
						.getColumnIndex("RegionName")));
			}
			cursor.close();
			database.close();

			localDatabase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return provinces.toArray(new String[0]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onClick(View v) {
		// The province row and its text both open the same dialog, and the isShowing check stops
		// it from being shown twice.
		if (provinceLayout.getId() == v.getId()
				|| provinceText.getId() == v.getId()) {
			if (provinceDialog != null && !provinceDialog.isShowing()) {
				provinceDialog.show();
			}
		} else if (sendButton.getId() == v.getId()) {
			// The checks run in this order: sender address, destination province, then courier
			// company. The first one that fails shows a toast and stops the send.
			if (TextUtils.isEmpty(locationEdit.getText().toString().trim())) {
				AppUtil.showShortToast(this, "请填写发件地址");
				canSubmit = true;
				return;
			}
			if (TextUtils.isEmpty(provinceText.getText().toString().trim())) {
				AppUtil.showShortToast(this, "请选择目的地省份");
				canSubmit = true;
				return;
			}
			String selectedCompany = getSelectedCompanies();
			if (TextUtils.isEmpty(selectedCompany) && courier == null) {
				AppUtil.showShortToast(this, "请选择快递公司");
				canSubmit = true;
				return;
			}

			Order order = new Order();
			order.setUcompany(selectedCompany);
			order.setOrigin(origin);
			order.setPosition(position);
			order.setDestination(provinceText.getText().toString().trim());
			order.setDetails(detailEdit.getText().toString().trim());
			order.setAddress(locationEdit.getText().toString().trim());
			// Volume and weight are not collected on this screen and are sent as 0.0.
			order.setVolumn(0.0);
			order.setWeight(0.0);
			order.setContext(remarkEdit.getText().toString());
			// The analytics event is logged before the login check, so it is recorded even when
			// the order is routed to login.
			MobclickAgent.onEvent(this, "sendOrderClick",
					order.getMapForUmeng());
			// A user who is not logged in is sent to LoginActivity with status 1101 and the
			// serialized order; no order thread starts here.
			if (!UserStore.getUser().isLogin()) {
				Intent i = new Intent(this, LoginActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("status", 1101);
				bundle.putSerializable("order", order);
				i.putExtras(bundle);
				startActivity(i);
			} else {
				order.setUid(UserStore.getUser().getUid());
				if (canSubmit) {
					new SendDetailOrderThread(this, order).start();
					// The dialog is shown right after the thread starts.
					loadingDialog.show("下单中...");
				}
			}
		} else if (voiceButton.getId() == v.getId()) {
			//语音按钮
			if (resultMap != null) {
				// Each press starts a fresh session, so appendRecognizedText rebuilds the field
				// only from the new dictation.
				resultMap.clear();
			} else {
				resultMap = new LinkedHashMap<String, String>();
			}
			if (recognizerDialog != null) {
				recognizerDialog.show();
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_senddetail2);
		
		// The extras must be present; every value below is read from this bundle without a null
		// check on it.
		Bundle bundle = this.getIntent().getExtras();
		
		sendLocation = bundle.getString("sendLocation");
		origin = bundle.getString("origin");
		details = bundle.getString("details");
		position = bundle.getString("position");
		// May be null, and that choice decides whether the company chooser is shown and whether
		// the company check applies.
		courier = (Courier) bundle.getSerializable("courier");
		
		// The colors are read before initTags, which paints the tags with grayColor and
		// whiteColor.
		grayColor = getResources().getColor(R.color.superGray);
		blueColor = getResources().getColor(R.color.superBlue);
		whiteColor = getResources().getColor(R.color.superWhite);
		
		// The order matters: initViews builds the views and dialogs that initListeners wires up,
		// and courier must already be set.
		initViews();
		initTags();
		initListeners();
		initRecognizer();
		
		// The prefill comes after the views exist; the trimmed text is used, with the cursor
		// placed at its end.
		if (!TextUtils.isEmpty(sendLocation)) {
			locationEdit.setText(sendLocation.trim());
			locationEdit.setSelection(sendLocation.trim().length());
		}
		if (!TextUtils.isEmpty(details)) {
			detailEdit.setText(details.trim());
			detailEdit.setSelection(details.trim().length());
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		// Any recognition in progress is cancelled before the recognizer is released.
		recognizer.cancel();
		recognizer.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page end is logged before the session pause, mirroring onResume.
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
