/*
 * Closes the swipe first so the row is not left open on return, then opens AddFavoriteActivity to
 * edit the tapped destination. It passes the Favorite as the "favorite" extra with request code
 * 100002.
 */
package superman.express.adapter;

import android.content.Intent;
import android.view.View;

import superman.express.activity.AddFavoriteActivity;

class DestinationEditClickListener implements View.OnClickListener {
	final DestinationAdapter owner;
	
DestinationEditClickListener(DestinationAdapter owner, DestinationViewHolder viewHolder) {
	super();
	this.owner = owner;
	this.viewHolder = viewHolder;
}

	private final DestinationViewHolder viewHolder;
	@Override
	public void onClick(View arg0) {
		viewHolder.swipeLayout.close();
		Intent intent = new Intent(owner.activity, AddFavoriteActivity.class);
		intent.putExtra("favorite", viewHolder.favorite);
		owner.activity.startActivityForResult(intent, 100002);
	}
}
