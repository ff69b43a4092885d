/*
 * Runs when the expandable section opens or closes. It swaps the title row's background between
 * the open and closed drawables so the header matches the section's state.
 */
package superman.express.activity;

import com.andexert.expandablelayout.library.OnExpandChangeListener;

class SendDetailExpandListener implements OnExpandChangeListener {
    final SendDetailActivity activity;

    SendDetailExpandListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandChange(boolean open) {
        activity.rootTitleLayout.setBackgroundResource(open ?
                R.drawable.bg_open_company_title_senddetail : R.drawable.bg_company_title_senddetail);
    }
}
