package superman.express.activity;

import com.andexert.expandablelayout.library.k;

/**
 * Changes the title background when the courier list opens or closes.
 */
class SendDetailExpandListener implements k {
    final SendDetailActivity activity;

    SendDetailExpandListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean open) {
        activity.rootTitleLayout.setBackgroundResource(open ?
                R.drawable.bg_open_company_title_senddetail : R.drawable.bg_company_title_senddetail);
    }
}
