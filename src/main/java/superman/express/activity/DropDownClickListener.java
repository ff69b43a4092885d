/*
 * Click handler that shows the wait screen's menu popup anchored just below the view that was
 * clicked.
 */
package superman.express.activity;

import android.view.View;

class DropDownClickListener implements android.view.View.OnClickListener {
    final SendWaitActivity2 activity;

    DropDownClickListener(SendWaitActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.menuPopup.showAsDropDown(view);
    }
}
