/*
 * Replacement of the TagView library's click listener (the library is not served), under the
 * short names its callers use: a(tag, position) is called when a tag is tapped.
 */
package me.kaede.tagview;

public interface b_2 {

	void a(h tag, int position);
}
