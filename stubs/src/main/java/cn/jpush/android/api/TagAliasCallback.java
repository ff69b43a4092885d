/*
 * Stand-in for the push SDK (a hosted service): the answer to setting an alias.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
