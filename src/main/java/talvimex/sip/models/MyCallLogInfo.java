/*
 * Holds a number and a call type that the caller sets, then writes one call record to the app's
 * own "calllog" table and, on request, to the system call log. Call setNumber and setType before
 * insertCallLog; type is written unchanged into both logs.
 */
package talvimex.sip.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.CallLog;

import talvimex.sip.contacts.ContactsWrapper;
import talvimex.sip.utils.CallLogManager;

public class MyCallLogInfo {
	private final Context context;
	private String number;
	private int type;

	public MyCallLogInfo(Context context) {
		this.context = context;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setType(int type) {
		this.type = type;
	}

	// An unknown number keeps the number as its name, which is what the dialer's "add contact" checks.
	public void insertCallLog(boolean alsoNative) {
		String name = "";
		// Any failure of the contact lookup is swallowed and leaves the name empty, so the number
		// is used instead.
		try {
			name = ContactsWrapper.getInstance().getContactNameByNumber(context, number);
		} catch (Exception e) {
		}
		// One timestamp is shared, so both log entries carry the same date.
		long date = System.currentTimeMillis();
		ContentValues cv = new ContentValues();
		cv.put("number", number);
		cv.put("name", name == null || name.isEmpty() ? number : name);
		cv.put("type", type);
		cv.put("date", date);
		// try-with-resources closes the database right after the single insert.
		try (SQLiteDatabase db = CallLogManager.open(context)) {
			db.insert("calllog", null, cv);
		}
		if (alsoNative) {
			ContentValues nat = new ContentValues();
			nat.put(CallLog.Calls.NUMBER, number);
			nat.put(CallLog.Calls.TYPE, type);
			nat.put(CallLog.Calls.DATE, date);
			// The system entry gets zero duration and is flagged as new.
			nat.put(CallLog.Calls.DURATION, 0);
			nat.put(CallLog.Calls.NEW, 1);
			// A failure here is ignored; the app's own row has already been written by this point.
			try {
				context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, nat);
			} catch (Exception e) {
			}
		}
	}
}
