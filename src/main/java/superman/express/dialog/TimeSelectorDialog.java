/*
 * Shows two wheels, one of three day offsets and one of six two-hour slots. On OK it builds the
 * date from today plus the chosen offset and joins it with the slot text. Both buttons dismiss,
 * but only OK with a callback reports.
 */
package superman.express.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import superman.express.activity.R;
import superman.express.callback.StringCallback;

/**
 * Lets the user pick a delivery day and a two-hour slot; the choice goes to the callback as
 * "yyyy-MM-dd HH:mm-HH:mm".
 */
public class TimeSelectorDialog extends DialogFragment implements View.OnClickListener {

	private static final String[] DAYS = { "今天", "明天", "后天" };
	private static final String[] SLOTS = { "09:00-11:00", "11:00-13:00", "13:00-15:00", "15:00-17:00", "17:00-19:00",
			"19:00-21:00" };

	/**
	 * Set only through newInstance; while it is null, OK just dismisses.
	 */
	private StringCallback callback;
	private WheelView dayWheel;
	private WheelView slotWheel;

	public static TimeSelectorDialog newInstance(StringCallback callback) {
		TimeSelectorDialog dialog = new TimeSelectorDialog();
		dialog.callback = callback;
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Removes the dialog's title bar before the content is inflated.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View rootView = inflater.inflate(R.layout.dialog_time_selector, container, false);
		dayWheel = (WheelView) rootView.findViewById(R.id.wv_day_time_selector);
		slotWheel = (WheelView) rootView.findViewById(R.id.wv_slot_time_selector);
		dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), DAYS));
		slotWheel.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), SLOTS));
		rootView.findViewById(R.id.btn_ok_time_selector).setOnClickListener(this);
		rootView.findViewById(R.id.btn_cancel_time_selector).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok_time_selector && callback != null) {
			Calendar day = Calendar.getInstance();
			// The wheel index is the day offset, so index 2 adds two days; Calendar carries over
			// the ends of months and years.
			day.add(Calendar.DAY_OF_MONTH, dayWheel.getCurrentItem());
			// Locale.US keeps the digits ASCII whatever the device locale; slot index 3 appends
			// "15:00-17:00" after the date and a space.
			callback.handleResult(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " "
					+ SLOTS[slotWheel.getCurrentItem()]);
		}
		// Runs for Cancel too, and for OK when no callback is set.
		dismiss();
	}
}
