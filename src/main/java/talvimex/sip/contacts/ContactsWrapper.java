/*
 * Reads the system contacts provider through one stateless shared instance. It builds the full
 * contact list with one phone number per contact, filters that list by typed text, looks up a
 * display name from a number, and turns a picked contact into a number. When the contact has
 * several numbers, it shows a chooser first. It can also open the system screen for adding a
 * contact.
 */
package talvimex.sip.contacts;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Intents;
import android.provider.ContactsContract.PhoneLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactsWrapper {
	private static final ContactsWrapper instance = new ContactsWrapper();

	public interface OnPhoneNumberSelected {
		void onTrigger(String number);
	}

	public static ContactsWrapper getInstance() {
		return instance;
	}

	/**
	 * Works in two passes. The first maps each contact id to one cleaned phone number; the second
	 * walks every contact in sort-key order and joins that number in, storing "" for a contact
	 * without a phone. For example, rows (7, "555 12-34") and (7, "555 99-00") give contact 7 the
	 * number "5551234".
	 */
	public List<ContentValues> getAllContactsList(Context context) {
		Map<String, String> numbers = new HashMap<>();
		try (Cursor c = context.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.CONTACT_ID, Phone.NUMBER}, null, null, null)) {
			// A null cursor just leaves the map empty, so every contact gets an empty number.
			while (c != null && c.moveToNext()) {
				// Only the first number seen for a contact is kept, and later rows with the same
				// id are ignored. No sort order is given, so the provider decides which row comes
				// first.
				if (!numbers.containsKey(c.getString(0))) {
					numbers.put(c.getString(0), clean(c.getString(1)));
				}
			}
		}
		List<ContentValues> list = new ArrayList<>();
		// The keys contact_id, name, sort_key and number are the ones ContactsAdapter and
		// getContactsList read. Ordering by sort key also sets the order of the letter index that
		// ContactsAdapter builds.
		try (Cursor c = context.getContentResolver().query(Contacts.CONTENT_URI,
				new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.SORT_KEY_PRIMARY}, null, null, Contacts.SORT_KEY_PRIMARY)) {
			while (c != null && c.moveToNext()) {
				ContentValues cv = new ContentValues();
				cv.put("contact_id", c.getString(0));
				cv.put("name", c.getString(1));
				cv.put("sort_key", c.getString(2));
				String number = numbers.get(c.getString(0));
				cv.put("number", number == null ? "" : number);
				list.add(cv);
			}
		}
		return list;
	}

	private static String clean(String number) {
		// Only spaces and hyphens are removed; a plus sign, brackets and other characters stay. A
		// null number becomes "".
		return number == null ? "" : number.replaceAll("[ -]", "");
	}

	/**
	 * Re-reads every contact on each call, then keeps the rows whose name, number or sort key
	 * contains key, ignoring case. key must not be null.
	 */
	public List<ContentValues> getContactsList(Context context, String key) {
		String k = key.toLowerCase(Locale.ROOT);
		List<ContentValues> list = new ArrayList<>();
		for (ContentValues cv : getAllContactsList(context)) {
			// Joining the fields with newlines means a key without a newline can only match inside
			// one field, never across two.
			String text = (cv.getAsString("name") + "\n" + cv.getAsString("number") + "\n" + cv.getAsString("sort_key")).toLowerCase(Locale.ROOT);
			if (text.contains(k)) {
				list.add(cv);
			}
		}
		return list;
	}

	/**
	 * Nothing is saved here. The system insert screen opens with the number filled in, and the
	 * user finishes or cancels there.
	 */
	public void addContact(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_INSERT, Contacts.CONTENT_URI);
		intent.putExtra(Intents.Insert.PHONE, number);
		context.startActivity(intent);
	}

	/**
	 * Collects every cleaned number of the picked contact. With exactly one, the listener gets it
	 * at once; with several, a dialog lists them and the listener gets the tapped one. With none,
	 * the listener is never called.
	 */
	public void treatContactPickerPositiveResult(Context context, String contactId, OnPhoneNumberSelected listener) {
		List<String> numbers = new ArrayList<>();
		try (Cursor c = context.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER},
				Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
			while (c != null && c.moveToNext()) {
				numbers.add(clean(c.getString(0)));
			}
		}
		if (numbers.size() == 1) {
			listener.onTrigger(numbers.get(0));
		} else if (numbers.size() > 1) {
			String[] items = numbers.toArray(new String[0]);
			new AlertDialog.Builder(context).setItems(items, (dialog, which) -> listener.onTrigger(items[which])).show();
		}
	}

	/**
	 * The number is URI-encoded into the phone-lookup filter path. The first match's display name
	 * is returned, or "" when nothing matches.
	 */
	public String getContactNameByNumber(Context context, String number) {
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		try (Cursor c = context.getContentResolver().query(uri, new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null)) {
			if (c != null && c.moveToFirst()) {
				return c.getString(0);
			}
		}
		return "";
	}
}
