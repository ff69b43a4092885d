/*
 * Shows the rows of table T_kuaidi from a local SQLite file, ordered by NameSort, with a search
 * box, a side letter index and a floating letter overlay. onCreate opens the database and loads
 * every row into cities. It then shows them through LetterListAdapter and attaches listeners built
 * with this activity (search watcher, letter index, item click and back button). Those listeners
 * can use the package-private fields such as cities, alphaIndexer, sections, handler and loadTask.
 * searchCities and showCities do the filtering and the redraw. The database handle stays open
 * until onDestroy.
 */
package superman.express.activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import superman.express.beans.CityModel;
import superman.express.database.LocalDatabase;
import superman.express.util.AppUtil;
import superman.express.view.MyLetterListView;
import superman.express.view.TitleBar;

/**
 * 地址选项界面
 */
public class LetterListActivity extends Activity {

	// 常量
	/** 统计页面名称 */
	private final String pageName = "LetterListActivity";

	// 组件
	/** 过滤搜索框 */
	EditText searchEdit;
	/** 索引字母浮动框 */
	TextView overlay;
	/** 地址列表 */
	ListView cityList;
	/** 右侧索引字母框 */
	private MyLetterListView letterListView;
	/** 标题 */
	private TitleBar titleBar;

	// 数据
	HashMap<String, Integer> alphaIndexer;
	String[] sections;
	Handler handler;
	LetterHintHideTask loadTask;
	private SQLiteDatabase database;
	ArrayList<CityModel> cities;
	private BaseAdapter adapter;

	/** 获取数据库所有的城市 */
	private ArrayList<CityModel> loadAllCities() {
		// Walks the cursor by position and copies the AllName, NameSort and NameId columns into
		// one CityModel per row, keeping the query's NameSort order.
		ArrayList<CityModel> list = new ArrayList<CityModel>();
		Cursor cursor = this.database
				.rawQuery("SELECT * FROM T_kuaidi ORDER BY NameSort", null);
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			CityModel cityModel = new CityModel();
			cityModel
					.setAllName(cursor.getString(cursor.getColumnIndex("AllName")));
			cityModel.setNameSort(cursor.getString(cursor
					.getColumnIndex("NameSort")));
			cityModel
					.setNameId(cursor.getString(cursor.getColumnIndex("NameId")));
			list.add(cityModel);
		}
		cursor.close();

		return list;
	}

	/** 模糊查询数据 */
	ArrayList<CityModel> searchCities(String keyword) {
		String sql;
		ArrayList<CityModel> list = new ArrayList<CityModel>();
		// The keyword is escaped first, then "%" is appended below, so the query is a prefix match
		// on the chosen column.
		keyword = AppUtil.escapeLikePattern(keyword);
		try {

			// 判断是否全为中文字符
			Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
			Matcher matcher = pattern.matcher(keyword);
			// find() locates the first run of Chinese characters; it must equal the whole keyword.
			// For example, "北京" searches AllName, while "北京a" (first run "北京") and "bj" both
			// search NameId.
			if (matcher.find() && matcher.group(0).equals(keyword)) {
				// 仅包含中文字符
				sql = "SELECT * FROM T_kuaidi WHERE AllName LIKE ? ORDER BY NameSort";
			} else {
				// 包含非中文字符
				sql = "SELECT * FROM T_kuaidi WHERE NameId LIKE ? ORDER BY NameSort";
			}

			// The keyword goes in as a bound argument, not by string concatenation.
			Cursor cursor = this.database.rawQuery(sql,
					new String[] { keyword + "%" });
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				CityModel cityModel = new CityModel();
				cityModel.setAllName(cursor.getString(cursor
						.getColumnIndex("AllName")));
				cityModel.setNameSort(cursor.getString(cursor
						.getColumnIndex("NameSort")));
				cityModel.setNameId(cursor.getString(cursor
						.getColumnIndex("NameId")));
				list.add(cityModel);
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/** 显示地址列表 */
	void showCities(List<CityModel> cities) {
		// A null list leaves the current adapter in place; otherwise each call builds a new
		// adapter that replaces the old one.
		if (cities != null) {
			this.adapter = new LetterListAdapter(this, this, cities);
			this.cityList.setAdapter(this.adapter);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letterlist);

		this.titleBar = new TitleBar(this);
		this.titleBar.setTitle("选择列表");
		this.titleBar.setLeftButton(R.drawable.icon_back, new LetterListFinishListener(
				this));
		this.searchEdit = ((EditText) findViewById(R.id.etTitle));
		this.overlay = ((TextView) findViewById(R.id.overlay));
		this.searchEdit.setHint(getIntent().getStringExtra("titleHint"));
		this.searchEdit
				.addTextChangedListener(new LetterListSearchWatcher(this));
		this.cityList = ((ListView) findViewById(R.id.city_list));
		this.letterListView = ((MyLetterListView) findViewById(R.id.cityLetterListView));

		// 打开数据库
		LocalDatabase messageDatabase = LocalDatabase.getInstance(this);
		messageDatabase.open();
		this.database = SQLiteDatabase.openOrCreateDatabase(LocalDatabase.DB_PATH
				+ "/" + "superman_sqlit.db", null);
		messageDatabase.close();

		// All rows are loaded before showCities, so the first screen lists everything.
		this.cities = loadAllCities();

		this.letterListView
				.setOnTouchingLetterChangedListener(new LetterListIndexListener(
						this));
		// Starts empty; nothing in this class fills it.
		this.alphaIndexer = new HashMap<String, Integer>();
		// Created in onCreate on the main thread, so runnables posted to it, such as loadTask, run
		// on the UI thread.
		this.handler = new Handler();
		this.loadTask = new LetterHintHideTask(this);

		showCities(this.cities);

		/** 地址点击事件 */
		this.cityList.setOnItemClickListener(new LetterListItemClickListener(
				this));
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(this.pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(this.pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Opened in onCreate, so closed on destroy: a search after the screen restarts still works.
		this.database.close();
	}

}
