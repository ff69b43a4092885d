/*
 * Lets the user pick a courier company and a tracking number, then opens the query result screen.
 * The company comes from a letter-list screen (request 2). The number is typed or scanned (request
 * 1). The query button is enabled only while both fields are non-empty. Each query inserts a row
 * into an SQLite history table and adds it to the history list. onCreate loads that list newest
 * first, and tapping a history row refills both fields. The database connection opened in onCreate
 * is shared by every query method here and closed in onDestroy.
 */
package superman.express.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import superman.express.manager.DBManager;
import superman.express.util.ActionAttr;
import superman.express.util.FinalStaticValues;

public class OrderQueryActivity extends Activity implements TextWatcher,
		OnClickListener, OnItemClickListener {

	private String companyId;
	String companyName;
	private LinearLayout companyLayout;
	private EditText trackNoEdit;
	private LinearLayout backLayout;
	private TextView companyView;
	private Button queryButton;
	private Button scanButton;
	private SQLiteDatabase database;
	private ListView historyListView;
	List<Map<String, Object>> historyData;
	superman.express.adapter.TrackHistoryAdapter historyAdapter;
	LinearLayout clearHistoryLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryorder);
		initViews();
		initListeners();
		Bundle bundle = this.getIntent().getExtras();
		DBManager manager = DBManager
				.getInstance(OrderQueryActivity.this);
		// The manager's open and close run first. A separate connection is then opened on the file
		// at DB_PATH, and every method here uses it.
		manager.openDatabase();
		manager.closeDatabase();
		String path = DBManager.DB_PATH + "/"
				+ "superman_sqlit.db";
		// openOrCreateDatabase creates the file if it is absent. A missing history table would
		// still make the query in loadTrackHistory fail.
		database = SQLiteDatabase.openOrCreateDatabase(path, null);
		// The database must be open before this call. The same list object is passed to the
		// adapter and is later read by onItemClick.
		historyData = loadTrackHistory();
		historyAdapter = new superman.express.adapter.TrackHistoryAdapter(this, historyData);
		historyListView.setAdapter(historyAdapter);
	}// end of onCreate

	private void initViews() {
		companyLayout = (LinearLayout) findViewById(R.id.llCompany);
		trackNoEdit = (EditText) findViewById(R.id.etTrackNumber);
		backLayout = (LinearLayout) findViewById(R.id.commonBackLayout);
		queryButton = (Button) findViewById(R.id.btnQuery);
		companyView = (TextView) findViewById(R.id.tvCompany);
		scanButton = (Button) findViewById(R.id.btnScan);
		historyListView = (ListView) findViewById(R.id.lvHistory);
		clearHistoryLayout = (LinearLayout) findViewById(R.id.llClearHistory);
	}

	private void initListeners() {
		historyListView.setOnItemClickListener(this);
		scanButton.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		backLayout.setOnClickListener(new OrderQueryBackListener(this));
		queryButton.setOnClickListener(this);
		clearHistoryLayout.setOnClickListener(this);
		// companyView is a plain TextView, but setText still fires this watcher. A company picked
		// from the list or from history therefore re-checks the button.
		this.companyView.addTextChangedListener(this);
		this.trackNoEdit.addTextChangedListener(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// if any widget is empty
		if (this.companyView.getText().toString().equals("")
				|| this.trackNoEdit.getText().toString().equals("")) {
			this.queryButton.setEnabled(false);
		} else if (!this.trackNoEdit.getText().toString().equals("")
				&& !this.companyView.getText().toString().equals("")) {
			this.queryButton.setEnabled(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle;
		switch (requestCode) {
		case 1:
			// The scan result arrives in the "result" extra. setText fires afterTextChanged, which
			// may enable the query button.
			if (resultCode == RESULT_OK) {
				bundle = data.getExtras();
				String result = bundle.getString("result");
				// fill trackNoEdit
				this.trackNoEdit.setTextColor(this.getResources().getColor(
						R.color.Letter));
				this.trackNoEdit.setText(result);
			}
			break;

		case 2:
			if (resultCode == RESULT_OK) {
				bundle = data.getExtras();
				// companyId is set only here or from a history row, and the query reads it.
				companyId = bundle.getString("nameId");
				companyName = bundle.getString("allName");
				this.companyView.setTextColor(this.getResources().getColor(
						R.color.Letter));
				this.companyView.setText(companyName);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (this.scanButton.getId() == v.getId()) {
			com.umeng.analytics.MobclickAgent.onEvent(this, "scanTrackNumber", "查询快递");
			Intent scanIntent = new Intent();
			scanIntent.setAction(ActionAttr.CAPTURE_ACTION);
			startActivityForResult(scanIntent, 1);
		} else if (this.companyLayout.getId() == v.getId()) {
			Intent companyIntent = new Intent();
			companyIntent.putExtra("titleHint", "赶快输入快递公司");
			companyIntent.setAction(ActionAttr.LETTERLIST_ACTION);
			startActivityForResult(companyIntent,
					2);
		} else if (this.backLayout.getId() == v.getId()) {
			finish();
		} else if (this.queryButton.getId() == v.getId()) {
			// companyId is passed as the event label, so it is null if the company text got there
			// without a pick from the list or from history.
			com.umeng.analytics.MobclickAgent.onEvent(this, "queryOrderClick",
					companyId);
			Intent resultIntent = new Intent();
			String trackNo = this.trackNoEdit.getText().toString();
			resultIntent.putExtra("companyId", companyId);
			resultIntent.putExtra("companyAllName", companyName);
			resultIntent.putExtra("track_no", trackNo);
			// The history row is saved before the result screen starts. This code does no
			// duplicate check, so repeating a query adds another row.
			saveTrackHistory(companyName, companyId, trackNo);
			resultIntent.setAction(ActionAttr.QUERYRESULT_ACTION);
			startActivity(resultIntent);
		} else if (this.clearHistoryLayout.getId() == v.getId()) {
			// Asks first; the confirm button clears the adapter's rows and the table; historyData is not reloaded.
			new AlertDialog.Builder(this).setTitle("清空查询记录？").setNegativeButton(R.string.cancel, new OrderQueryCancelListener(this))
					.setPositiveButton(R.string.ok, new OrderQueryConfirmListener(this)).show();
		}
	}

	private void saveTrackHistory(String companyName, String companyId, String trackNum) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("AllName", companyName);
		contentValues.put("CompanyId", companyId);
		contentValues.put("TrackNo", trackNum);
		// "id" is the null-column hack, which matters only for empty ContentValues. The insert
		// result is not checked, so the adapter gets the row even if the insert returns -1.
		this.database.insert(FinalStaticValues.SQLITE_TRACKHISTORY_TABLE, "id", contentValues);
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("allName", companyName);
		item.put("companyId", companyId);
		item.put("trackNo", trackNum);
		// The keys match those built in loadTrackHistory, so saved and loaded rows render the same
		// way.
		this.historyAdapter.addItem(item);
	}

	void clearHistory() {
		// A null where-clause removes every row in the table. The caller is the confirm listener
		// of the clear dialog.
		this.database.delete(FinalStaticValues.SQLITE_TRACKHISTORY_TABLE, null, null);
	}

	private List<Map<String, Object>> loadTrackHistory() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// This literal table name and FinalStaticValues.SQLITE_TRACKHISTORY_TABLE must name the
		// same table. Otherwise saved rows would not load. Descending id puts the newest query
		// first.
		Cursor cur = database.rawQuery(
				"SELECT * FROM T_trackhistory ORDER BY id desc ", null);
		// Rows are read by absolute position. Column indexes are looked up by name for each row.
		for (int i = 0; i < cur.getCount(); i++) {
			cur.moveToPosition(i);
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("companyId", cur.getString(cur.getColumnIndex("CompanyId")));
			item.put("allName", cur.getString(cur.getColumnIndex("AllName")));
			item.put("trackNo", cur.getString(cur.getColumnIndex("TrackNo")));
			items.add(item);
		}
		cur.close();
		return items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener is detached for the body of this call and re-attached before it returns.
		parent.setOnItemClickListener(null);
		if (parent.getId() == this.historyListView.getId()) {
			// The row id is used as an index into historyData, so ids must equal positions in that
			// list.
			companyId = (String) historyData.get((int) id).get("companyId");
			companyName = (String) historyData.get((int) id).get("allName");
			String trackNo = (String) historyData.get((int) id).get("trackNo");
			// Both setText calls fire afterTextChanged, which enables the query button when both
			// values are non-empty.
			this.companyView.setText(companyName);
			this.trackNoEdit.setText(trackNo);
		}
		parent.setOnItemClickListener(this);
	}

	private final String tag = "QueryOrderActivity";

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("QueryOrderActivity");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("QueryOrderActivity");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Closes the connection opened in onCreate before the activity is torn down.
		this.database.close();
		super.onDestroy();
	}
}
