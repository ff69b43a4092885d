/*
 * Holds a city row's header and name views; LetterListAdapter.getView caches it in each row's tag.
 */
package superman.express.activity;

import android.widget.TextView;

class LetterListViewHolder {
	TextView alphaView;
	TextView nameView;
	final LetterListAdapter adapter;
	
	LetterListViewHolder(LetterListAdapter adapter) {
		this.adapter = adapter;
	}

}
