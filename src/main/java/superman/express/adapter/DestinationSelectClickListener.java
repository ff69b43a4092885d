/*
 * Picks the tapped destination, returns its Favorite as the "favorite" extra and finishes the
 * activity. The result code is 100002, not RESULT_OK, so the caller must check for that value.
 */
package superman.express.adapter;

import android.content.Intent;
import android.view.View;

class DestinationSelectClickListener implements View.OnClickListener {
	final DestinationAdapter owner;
	
DestinationSelectClickListener(DestinationAdapter owner, DestinationViewHolder viewHolder) {
	super();
	this.owner = owner;
	this.viewHolder = viewHolder;
}

	private final DestinationViewHolder viewHolder;
	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("favorite", viewHolder.favorite);
		owner.activity.setResult(100002, data);
		owner.activity.finish();
	}

}
