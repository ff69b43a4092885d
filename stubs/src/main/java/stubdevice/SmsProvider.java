/*
 * Stand-in for the phone's SMS store (a device): an in-memory inbox served at content://sms/
 * (columns address, body, date). The host registers it; deliver() puts a received message in.
 */
package stubdevice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmsProvider extends ContentProvider {

	private static final Uri SMS = Uri.parse("content://sms/");

	private final List<Object[]> inbox = new ArrayList<Object[]>();

	public static void deliver(Context context, String from, String body) {
		ContentValues values = new ContentValues();
		values.put("address", from);
		values.put("body", body);
		context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Selection and its arguments are ignored and every stored message is returned, and only a
	 * sort order containing "desc" has an effect (it reverses arrival order), whereas the phone's
	 * SMS provider filters and sorts rows; columns other than address, body and date, such as _id,
	 * come back null here.
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> columns = Arrays.asList("address", "body", "date");
		String[] shown = projection == null ? columns.toArray(new String[0]) : projection;
		MatrixCursor cursor = new MatrixCursor(shown);
		boolean newestFirst = sortOrder != null && sortOrder.toLowerCase().contains("desc");
		for (int i = 0; i < inbox.size(); i++) {
			Object[] row = inbox.get(newestFirst ? inbox.size() - 1 - i : i);
			Object[] out = new Object[shown.length];
			for (int c = 0; c < shown.length; c++) {
				int index = columns.indexOf(shown[c]);
				out[c] = index < 0 ? null : row[index];
			}
			cursor.addRow(out);
		}
		return cursor;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		inbox.add(new Object[] { values.getAsString("address"), values.getAsString("body"), System.currentTimeMillis() });
		getContext().getContentResolver().notifyChange(SMS, null);
		return Uri.withAppendedPath(SMS, String.valueOf(inbox.size()));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
