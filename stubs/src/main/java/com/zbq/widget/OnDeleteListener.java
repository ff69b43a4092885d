/*
 * Replacement of the slide-to-delete list's listener (not served).
 */
package com.zbq.widget;

public interface OnDeleteListener {

	boolean canDelete(int position);

	void onDelete(int position);
}
