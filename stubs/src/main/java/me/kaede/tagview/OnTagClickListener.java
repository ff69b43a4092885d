/*
 * Replacement of the TagView library's click listener (the library is not served): onTagClick is
 * called when a tag is tapped.
 */
package me.kaede.tagview;

public interface OnTagClickListener {

	void onTagClick(Tag tag, int position);
}
