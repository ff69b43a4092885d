/*
 * Click handler that empties the search box of the given TitleBar.
 */
package superman.express.view;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	final TitleBar titleBar;

	ClearTextClickListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	public void onClick(View v) {
		this.titleBar.editEt.setText("");
	}
}
