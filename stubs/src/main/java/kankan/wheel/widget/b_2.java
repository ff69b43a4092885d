/*
 * Replacement of the wheel library's change listener (the library is not served), under the short
 * name its caller uses: a(wheel, old, new) is called when the current item changes.
 */
package kankan.wheel.widget;

public interface b_2 {

	void a(WheelView wheel, int oldValue, int newValue);
}
