/*
 * Opens the receipt confirmation dialog for one express row, with a ConfirmCallback bound to the
 * same view holder, so the order id is read when the user confirms.
 */
package superman.express.adapter;

import android.view.View;

import superman.express.activity.ExpressListActivity;
import superman.express.dialog.ConfirmetionDialog;

class ConfirmClickListener implements View.OnClickListener {
	final ExpressAdapter owner;
	
ConfirmClickListener(ExpressAdapter owner, ExpressViewHolder viewHolder) {
	super();
	this.owner = owner;
	this.viewHolder = viewHolder;
}

	private final ExpressViewHolder viewHolder;
	@Override
	public void onClick(View button) {
		try {
			owner.dialogFragment = ConfirmetionDialog.getInstance(new ConfirmCallback(this, viewHolder)).setMessage("确认收件?");
			// Shows the dialog only while the fragment is visible, its activity is not finishing,
			// and the dialog is not added, visible or being removed. Any exception, including a
			// failed cast of the host activity, is printed and the tap is dropped.
			if (owner.fragment.isVisible() && !owner.fragment.getActivity().isFinishing() && !owner.dialogFragment.isAdded() && !owner.dialogFragment.isVisible() && !owner.dialogFragment.isRemoving()) {
				owner.dialogFragment.show(((ExpressListActivity) owner.fragment.getActivity()).getSupportFragmentManager(), "confirm");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
