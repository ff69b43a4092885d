/*
 * Row click handler for the city picker. It returns the tapped city to the caller as a RESULT_OK
 * intent with the extras "allName" and "nameId", then closes the picker.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import superman.express.beans.CityModel;

class LetterListItemClickListener implements AdapterView.OnItemClickListener {

	final LetterListActivity activity;
	
	LetterListItemClickListener(LetterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The item is read from the list's current adapter by row position, so it follows whatever
		// list is currently shown, including a filtered one.
		CityModel city = (CityModel) activity.cityList.getAdapter().getItem(arg2);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("allName", city.getAllName());
		bundle.putString("nameId", city.getNameId());
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
