/*
 * Click handler that opens CourierActivity for the card's courier, passing the Courier object as
 * the "courier" extra.
 */
package superman.express.view;

import android.content.Intent;
import android.view.View;

import superman.express.activity.CourierActivity;

class CourierDetailClickListener implements View.OnClickListener {
    final CourierView courierItemView;

    CourierDetailClickListener(CourierView courierView) {
        this.courierItemView = courierView;
    }

    public void onClick(View v) {
        // 打开快递员页面
        Intent intent = new Intent(courierItemView.activity, CourierActivity.class);
        // Courier must be Parcelable or Serializable for putExtra to accept it.
        intent.putExtra("courier", courierItemView.courier);
        courierItemView.activity.startActivity(intent);
    }
}
