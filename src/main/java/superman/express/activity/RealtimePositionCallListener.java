/*
 * On click, dials the number held in the activity's cid field through a direct call intent.
 */
package superman.express.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class RealtimePositionCallListener implements View.OnClickListener {
    final RealtimePositionActivity activity;

    RealtimePositionCallListener(RealtimePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty cid makes the click do nothing; ACTION_CALL places the call without a
        // dialer step, so it needs the call-phone permission.
        if (!TextUtils.isEmpty(activity.cid)) {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.cid));
            activity.startActivity(callIntent);
        }
    }
}
