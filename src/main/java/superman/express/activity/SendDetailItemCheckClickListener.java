/*
 * Toggles one express row when it is clicked and keeps the select-all entry in step with the rows.
 * Index 0 of expressChecks and expressLayouts is that select-all entry, and the rows start at 1.
 */
package superman.express.activity;

import android.view.View;

class SendDetailItemCheckClickListener implements View.OnClickListener {
    final SendDetailActivity activity;

    SendDetailItemCheckClickListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked row is found by matching the view id against expressLayouts from index 1; if
        // several match, the last one wins.
        int clickedId = -1;
        for (int i = 1; i < activity.expressLayouts.length; i++) {
            if (activity.expressLayouts[i].getId() == v.getId()) {
                clickedId = i;
            }
        }
        // Toggling also recolours the row: gray when unchecked, white when checked.
        if (activity.expressChecks[clickedId].isChecked()) {
            activity.expressChecks[clickedId].setChecked(false);
            activity.expressLayouts[clickedId].setBackgroundResource(R.color.superGray);
        } else {
            activity.expressChecks[clickedId].setChecked(true);
            activity.expressLayouts[clickedId].setBackgroundResource(R.color.white);
        }
        // After a row is checked, select-all is set only if rows 1 to checkboxCount-1 are all
        // checked; e.g. with checkboxCount 4, rows 1, 2 and 3 must all be checked.
        if (activity.expressChecks[clickedId].isChecked()) {
            boolean selectAll = true;

            // The scan stops at the first unchecked row.
            for (int i = 1; i < activity.checkboxCount; i++) {
                if (!activity.expressChecks[i].isChecked()) {
                    selectAll = false;
                    break;
                }
            }
            if (selectAll) {
                activity.expressChecks[0].setChecked(true);
                activity.expandIcon.setImageResource(R.drawable.icon_select_all);
            } else {
                activity.expressChecks[0].setChecked(false);
                activity.expandIcon.setImageResource(R.drawable.icon_select_none);
            }
        } else {
            // Unchecking any row clears select-all and its icon, but only if select-all was set.
            if (activity.expressChecks[0].isChecked()) {
                activity.expressChecks[0].setChecked(false);
                activity.expandIcon.setImageResource(R.drawable.icon_select_none);
            }
        }
    }
}
