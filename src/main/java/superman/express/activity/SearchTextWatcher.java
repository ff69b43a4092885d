/*
 * Watches the search field after each edit. Non-empty text requests suggestions for that keyword
 * and shows the title bar's right view; empty text hides that view.
 */
package superman.express.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            // The city is fixed, so suggestions are always requested within Beijing.
            activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city("北京"));
            activity.titleBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            // Clearing the text hides the view but leaves any suggestions already in the list.
            activity.titleBar.getRightView().setVisibility(View.GONE);
        }
    }
}
