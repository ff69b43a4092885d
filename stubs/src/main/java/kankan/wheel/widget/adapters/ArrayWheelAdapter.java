/*
 * Replacement of the wheel library's array adapter (the library is not served): indexOf(item) is
 * the item's index, -1 if absent.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * An out-of-range index throws here; the library returns null.
	 */
	public CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}

	public int indexOf(T item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(item)) {
				return i;
			}
		}
		return -1;
	}
}
