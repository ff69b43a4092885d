/*
 * Replacement of the ExpandableLayout library's listener (the library is not served):
 * onExpandChange(open) is called when the content opens or closes.
 */
package com.andexert.expandablelayout.library;

public interface OnExpandChangeListener {

	void onExpandChange(boolean open);
}
