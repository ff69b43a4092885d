/*
 * Stand-in for the push SDK's activity base (a hosted service): a plain Activity.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
