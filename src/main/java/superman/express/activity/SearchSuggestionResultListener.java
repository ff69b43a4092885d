/*
 * Shows place suggestions in the search screen's result list. The first usable result creates the
 * adapter and attaches it, and later results update that adapter.
 */
package superman.express.activity;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

import superman.express.adapter.SearchSuggestionAdapter;

class SearchSuggestionResultListener implements OnGetSuggestionResultListener {
    final SearchActivity activity;

    SearchSuggestionResultListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result, or one without a suggestion list, leaves the list as it was.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        if (activity.adapter != null) {
            activity.adapter.updateSuggestions(suggestionResult.getAllSuggestions());
        } else {
            // The adapter is stored on the activity before it is attached, so later results take
            // the update path.
            activity.adapter = new SearchSuggestionAdapter(activity, suggestionResult.getAllSuggestions());
            activity.resultList.setAdapter(activity.adapter);
        }
    }
}
