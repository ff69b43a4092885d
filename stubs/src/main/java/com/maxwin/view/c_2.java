/*
 * Replacement of the XListView library's listener (the library is not served), under the short
 * names its callers use: a() = refresh, b() = load more.
 */
package com.maxwin.view;

public interface c_2 {

	void a();

	void b();
}
