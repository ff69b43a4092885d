/*
 * Opens TimeSelectorDialog for one express row, tagged "timeselector", with a TimeSelectedCallback
 * bound to the same holder so the chosen time is sent for that row.
 */
package superman.express.adapter;

import android.view.View;

import superman.express.activity.ExpressListActivity;
import superman.express.dialog.TimeSelectorDialog;

class TimeSelectorClickListener implements View.OnClickListener {
	final ExpressAdapter owner;
	
TimeSelectorClickListener(ExpressAdapter owner, ExpressViewHolder viewHolder) {
	super();
	this.owner = owner;
	this.viewHolder = viewHolder;
}

	private final ExpressViewHolder viewHolder;
	@Override
	public void onClick(View button) {
		try {
			owner.dialogFragment = TimeSelectorDialog.newInstance(new TimeSelectedCallback(this, viewHolder));
			// Shows the dialog only while the fragment is visible, its activity is not finishing,
			// and the dialog is not added, visible or being removed. Exceptions are printed and
			// the tap is dropped.
			if (owner.fragment.isVisible() && !owner.fragment.getActivity().isFinishing() && !owner.dialogFragment.isAdded() && !owner.dialogFragment.isVisible() && !owner.dialogFragment.isRemoving()) {
				owner.dialogFragment.show(((ExpressListActivity) owner.fragment.getActivity()).getSupportFragmentManager(), "timeselector");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
