/*
 * Replacement of the slide-to-delete list's tap listener (not served).
 */
package com.zbq.widget;

public interface OnSingleTapUpListener {

	void onSingleTapUp();
}
