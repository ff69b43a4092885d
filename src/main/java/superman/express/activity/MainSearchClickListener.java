/*
 * Opens SearchActivity with the map center's latitude and longitude and the readable address2, and
 * expects a result back under request code 0x186A0.
 */
package superman.express.activity;

import android.content.Intent;
import android.view.View;

class MainSearchClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	MainSearchClickListener( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick( View view )
	{
        Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("latitude", activity.currentLatLng.latitude);
		intent.putExtra("longitude", activity.currentLatLng.longitude);
		intent.putExtra("address", activity.address2);
		activity.startActivityForResult(intent, 0x186A0);
	}
}
