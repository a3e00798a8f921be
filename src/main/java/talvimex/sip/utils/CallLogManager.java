/*
 * Keeps the app's own call history in a private SQLite table and removes rows with hidden numbers
 * from the system call log. Each method opens the database anew and closes it when done, so
 * callers never hold a connection. getCallLogs turns rows into maps keyed for a list adapter,
 * newest first.
 */
package talvimex.sip.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.CallLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CallLogManager {
	public static SQLiteDatabase open(Context context) {
		return new SQLiteOpenHelper(context, "calllog.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE calllog (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT, type INTEGER, date INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/**
	 * The where clause and args go straight to SQLite, so a null where deletes every row.
	 */
	public static void deleteCallLog(Context context, String where, String[] args) {
		try (SQLiteDatabase db = open(context)) {
			db.delete("calllog", where, args);
		}
	}

	public static List<Map<String, String>> getCallLogs(Context context) {
		List<Map<String, String>> list = new ArrayList<>();
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
		try (SQLiteDatabase db = open(context);
			 Cursor c = db.query("calllog", new String[]{"name", "number", "date"}, null, null, null, null, "date DESC, _id DESC")) {
			while (c.moveToNext()) {
				Map<String, String> item = new HashMap<>();
				item.put("item_name", c.getString(0));
				item.put("item_number", c.getString(1));
				// Dates are stored as epoch milliseconds and shown as month-day hour:minute in the
				// default locale, with no year, so entries from different years can look alike.
				item.put("item_date", format.format(new Date(c.getLong(2))));
				list.add(item);
			}
		}
		return list;
	}

	// Hidden callers (the callback line) leave native rows without a usable number.
	public static void deletePrivateCallLog(Context context) {
		try {
			// Matches rows with restricted or unknown presentation, a null number, or a number
			// that is empty, "-1" or "-2". Any failure, such as a missing call-log write
			// permission, is swallowed.
			context.getContentResolver().delete(CallLog.Calls.CONTENT_URI,
					CallLog.Calls.NUMBER_PRESENTATION + " IN (?, ?) OR " + CallLog.Calls.NUMBER + " IS NULL OR "
							+ CallLog.Calls.NUMBER + " IN (?, ?, ?)",
					new String[]{"" + CallLog.Calls.PRESENTATION_RESTRICTED, "" + CallLog.Calls.PRESENTATION_UNKNOWN, "", "-1", "-2"});
		} catch (Exception e) {
		}
	}
}
