/*
 * On each content change it queries the inbox body column newest first and reads only the first
 * row. It passes that message's first standalone four-digit number to the callback; a null cursor,
 * no row or no match ends silently.
 */
package superman.express.callback2;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox: when a message arrives, the 4-digit code in the newest one goes to the
 * callback.
 */
public class SmsObserver extends ContentObserver {

	/**
	 * The look-arounds demand exactly four digits: in "code 4821." it finds 4821, while in
	 * "123456" it finds nothing.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4})(?!\\d)");

	private final Context context;
	private final ResultCallback callback;

	public SmsObserver(Context context, Handler handler, ResultCallback callback) {
		super(handler);
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				Matcher matcher = CODE.matcher(cursor.getString(0));
				if (matcher.find()) {
					callback.onResult(matcher.group(1));
				}
			}
		} finally {
			// Closed in finally so a failed read still releases the cursor.
			cursor.close();
		}
	}
}
