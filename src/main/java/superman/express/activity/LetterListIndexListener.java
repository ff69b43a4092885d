/*
 * Letter index callback for the city picker. It scrolls to the first city under the chosen letter
 * and briefly shows that letter in the overlay. A letter that has no entry in alphaIndexer is
 * ignored.
 */
package superman.express.activity;

import android.view.View;

import superman.express.view.LetterSelectListener;

class LetterListIndexListener implements LetterSelectListener {

	final LetterListActivity activity;
	
	LetterListIndexListener(LetterListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelected(String s) {
		if (activity.alphaIndexer.get(s) != null) {
			int position = activity.alphaIndexer.get(s);
			activity.cityList.setSelection(position);
			// The position comes from alphaIndexer, so sections holds a name at that slot.
			activity.overlay.setText(activity.sections[position]);
			activity.overlay.setVisibility(View.VISIBLE);
			// Removing the pending task first means the overlay hides 1500 ms after the latest
			// selection, not the first one.
			activity.handler.removeCallbacks(activity.loadTask); // 移除尚未执行的隐藏任务
			activity.handler.postDelayed(activity.loadTask, 1500);
		}
		
	}
}
