/*
 * Replacement of the ExpandableLayout library's listener (the library is not served), under the
 * short name its callers use: a(open) is called when the content opens or closes.
 */
package com.andexert.expandablelayout.library;

public interface k {

	void a(boolean open);
}
