/*
 * Search screen whose input box sits in the title bar and whose results go to a list. A Baidu
 * SuggestionSearch instance is created in onCreate with a result listener bound to this activity,
 * and text edits in the box go to SearchTextWatcher. The box is then prefilled from the "address"
 * intent extra, and the search instance is released in onDestroy.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.sug.SuggestionSearch;

import superman.express.view.TitleBar;

public class SearchActivity extends Activity {
	/**
	 * Created in onCreate before the views; suggestion results go to
	 * SearchSuggestionResultListener.
	 */
	SuggestionSearch suggestionSearch;
	superman.express.adapter.SearchSuggestionAdapter adapter;

	private EditText searchEdit;
	ListView resultList;
	TitleBar titleBar;

	private void addTextWatcher() {
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	private void fillAddress() {
		String outerAddress = getIntent().getStringExtra("address");
		// The cursor is then placed after the prefilled address, because setSelection uses the
		// length of the same string.
		searchEdit.setText(String.valueOf(outerAddress));
		searchEdit.setSelection(outerAddress.length());
	}

	private void initViews() {
		titleBar = new TitleBar(this);
		titleBar.setLeftButton(R.drawable.icon_back, new SearchBackClickListener(this));
		titleBar.showSearchEdit(true);
		searchEdit = titleBar.getSearchEdit();
		resultList = (ListView) findViewById(R.id.lv_search_activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch
				.setOnGetSuggestionResultListener(new SearchSuggestionResultListener(
						this));

		initViews();
		addTextWatcher();
		// Runs after the watcher is attached, so setting the initial text passes through
		// SearchTextWatcher like a typed edit.
		fillAddress();
	}

	@Override
	protected void onDestroy() {
		if (suggestionSearch != null) {
			// Releases the Baidu search instance created in onCreate.
			suggestionSearch.destroy();
		}
		super.onDestroy();
	}
}
