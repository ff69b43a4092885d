/*
 * Handles clicks on the select-all entry, whose checkbox is index 0. If that box was unchecked,
 * every entry from 0 to checkboxCount-1 is checked and turned white. Otherwise every entry is
 * unchecked and turned gray, and the expand icon shows the matching all or none image.
 */
package superman.express.activity;

import android.view.View;

class SendDetailSelectAllClickListener implements View.OnClickListener {
    final SendDetailActivity activity;

    SendDetailSelectAllClickListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read once before the loop changes it, so a single click decides the
        // direction for all rows.
        if (!activity.expressChecks[0].isChecked()) {
            for (int i = 0; i < activity.checkboxCount; i++) {
                activity.expressChecks[i].setChecked(true);
                activity.expressLayouts[i].setBackgroundResource(R.color.white);
            }
            activity.expandIcon.setImageResource(R.drawable.icon_select_all);
        } else {
            for (int i = 0; i < activity.checkboxCount; i++) {
                activity.expressChecks[i].setChecked(false);
                activity.expressLayouts[i].setBackgroundResource(R.color.superGray);
            }
            activity.expandIcon.setImageResource(R.drawable.icon_select_none);
        }
    }
}
