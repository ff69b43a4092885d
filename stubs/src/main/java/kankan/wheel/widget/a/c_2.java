/*
 * Replacement of the wheel library's array adapter (the library is not served), under the short
 * names its caller uses: a(item) is the item's index, -1 if absent.
 */
package kankan.wheel.widget.a;

import android.content.Context;

public class c_2<T> {

	private final T[] items;

	public c_2(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}

	public int a(T item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(item)) {
				return i;
			}
		}
		return -1;
	}
}
