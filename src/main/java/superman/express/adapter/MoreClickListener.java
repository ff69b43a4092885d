/*
 * A tap on a row's phone button places a call at once to the number given by the holder's express
 * getCid, started from the fragment that owns the adapter rather than from the view's context.
 */
package superman.express.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The row's phone button: calls the parcel's courier.
 */
class MoreClickListener implements View.OnClickListener {
	final ExpressAdapter owner;
	private final ExpressViewHolder viewHolder;

	MoreClickListener(ExpressAdapter owner, ExpressViewHolder viewHolder) {
		this.owner = owner;
		this.viewHolder = viewHolder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + viewHolder.express.getCid()));
		owner.fragment.startActivity(intent);
	}
}
