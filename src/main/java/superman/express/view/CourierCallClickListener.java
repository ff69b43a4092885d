/*
 * Click handler for a courier card's main button. When the courier's online flag is 0 it dials the
 * number from getCid; otherwise it asks the hosting MainActivity to open an order for that
 * courier.
 */
package superman.express.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

// 不在线时拨打快递员电话，否则下单
class CourierCallClickListener implements View.OnClickListener {
	final CourierView courierItemView;

	CourierCallClickListener(CourierView courierView) {
		this.courierItemView = courierView;
	}

	public void onClick(View v) {
        switch (courierItemView.courier.getIsOnline()) {
            case 0:
                // 不在线
                String tel = courierItemView.courier.getCid();
                // An empty number skips the call.
                if (!TextUtils.isEmpty(tel)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                    courierItemView.activity.startActivity(intent);
                }
                break;
            // Any flag other than 0 counts as online.
            default:
                courierItemView.activity.openSendOrder(courierItemView.courier);
                break;
        }
	}
}
