/*
 * Search box watcher for the city picker. On each text change it filters the cities by the trimmed
 * keyword and redisplays them.
 */
package superman.express.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LetterListSearchWatcher implements TextWatcher {
	final LetterListActivity activity;

	LetterListSearchWatcher(LetterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The keyword is read from searchEdit rather than from s and is trimmed, so leading or
		// trailing spaces do not change the result.
		String keyword = activity.searchEdit.getText().toString().trim();
		// The current list is cleared before the field is pointed at the new list from
		// searchCities.
		activity.cities.clear();
		activity.cities = activity.searchCities(keyword);
		activity.showCities(activity.cities);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
