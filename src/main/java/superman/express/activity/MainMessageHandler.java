/*
 * Handles the main screen's background results. Code 900 opens SendWaitActivity2 for the first
 * pending order, with arg1 passed as lefttime. Code 2101 carries a courier list that fills or
 * refreshes the courier pager. Code 2102 only re-enables requests, and NetworkProblem shows a
 * toast.
 */
package superman.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.util.List;

import superman.express.R;
import superman.express.adapter.CourierPagerAdapter;
import superman.express.beans.Courier;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class MainMessageHandler extends Handler {
	final MainActivity activity;

	MainMessageHandler( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message message )
	{
		switch( message.what )
		{
		case 900:
			Intent intent = new Intent( activity, SendWaitActivity2.class );
			Bundle bundle = new Bundle();
			// Only the first pending order is passed on. MainOrdersFetchTask sends 900 only after
			// seeing a non-empty list.
			bundle.putSerializable( "order", (Serializable) activity.orders.get( 0 ) );
			bundle.putInt( "lefttime", message.arg1 );
			bundle.putInt( "status", 1000 );
			intent.putExtras( bundle );
			activity.startActivity( intent );
			break;

		case 2101: 
			// Re-enabling requests comes before the null checks, so it happens even when there is
			// no list to show.
			activity.requestEnabled = true;
			activity.couriers = (List<Courier>)message.obj;
			if (activity.courierPager != null&&activity.courierPager!=null&&activity.couriers!=null) {
				// The adapter is created once and afterwards updated in place, so the pager keeps
				// the same adapter.
				if (activity.courierPagerAdapter == null) {
					activity.courierPagerAdapter = new CourierPagerAdapter(activity, activity.couriers);
					activity.courierPager.setAdapter(activity.courierPagerAdapter);
				} else {
					activity.courierPagerAdapter.updateCouriers(activity.couriers);
				}
				activity.showCourierPager();
			}
						break;
		case 2102:
			activity.requestEnabled = true;
			
			break;
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(activity, activity.getString(R.string.alert_no_network));
			break;
		}	
	}
}
