/*
 * Opens RealtimePositionActivity for the row's cid, started from the fragment. String
 * concatenation turns the cid into text, so the activity must read the "cid" extra as a String.
 */
package superman.express.adapter;

import android.content.Intent;
import android.view.View;

import superman.express.activity.RealtimePositionActivity;

class RealtimePositionClickListener implements View.OnClickListener {
	final ExpressAdapter owner;
	

RealtimePositionClickListener(ExpressAdapter owner, ExpressViewHolder viewHolder) {
	super();
	this.owner = owner;
	this.viewHolder = viewHolder;
}

	private final ExpressViewHolder viewHolder;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.fragment.getActivity(), RealtimePositionActivity.class);
		intent.putExtra("cid", "" + viewHolder.express.getCid());
		owner.fragment.startActivity(intent);
	}

}
