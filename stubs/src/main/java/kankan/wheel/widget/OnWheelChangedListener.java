/*
 * Replacement of the wheel library's change listener (the library is not served): onChanged(wheel,
 * old, new) is called when the current item changes.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
