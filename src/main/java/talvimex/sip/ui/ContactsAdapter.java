/*
 * Adapts the contact rows from ContactsWrapper for a list, showing each name and number and
 * colouring the search text inside the number. The constructor also gives the QuickAlphabeticBar a
 * map from each letter to the first position under it. The list is kept by reference, so the
 * letter map reflects it only as it was at construction.
 */
package talvimex.sip.ui;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.call.myyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talvimex.sip.ui.utils.QuickAlphabeticBar;

public class ContactsAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<ContentValues> list;
	private final EditText search;

	public ContactsAdapter(Context context, List<ContentValues> list, QuickAlphabeticBar alpha, EditText search) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.search = search;
		Map<String, Integer> alphaIndexer = new HashMap<>();
		// Walking backwards means the last write for each letter is its lowest position. For
		// example, sort keys [Anna, Alex, Bob] give A→0 and B→2.
		for (int i = list.size() - 1; i >= 0; i--) {
			alphaIndexer.put(letterOf(list.get(i).getAsString("sort_key")), i);
		}
		alpha.setAlphaIndexer(alphaIndexer);
	}

	/**
	 * Takes the first character of the sort key in upper case; a missing key, or anything outside
	 * A–Z, goes under "#". For example, "zhang" gives "Z" and "9lives" gives "#".
	 */
	static String letterOf(String sortKey) {
		char c = sortKey == null || sortKey.isEmpty() ? '#' : Character.toUpperCase(sortKey.charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled. The holder caches the view lookups, and every shown field is set
		// again below so a recycled row never keeps old text.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contacts_list_item3, parent, false);
			holder = new ViewHolder();
			holder.name = convertView.findViewById(R.id.friend_name);
			holder.number = convertView.findViewById(R.id.friend_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ContentValues cv = list.get(position);
		holder.contactId = cv.getAsString("contact_id");
		holder.name.setText(cv.getAsString("name"));
		// The search key is shown in colour inside the number.
		String number = cv.getAsString("number");
		String key = search.getText().toString();
		// The match is exact and case-sensitive, and only the first occurrence is coloured. For
		// example, key "12" in "51234" is found at 1, so the span covers characters 1 to 2.
		int at = key.isEmpty() || number == null ? -1 : number.indexOf(key);
		if (at >= 0) {
			SpannableString text = new SpannableString(number);
			text.setSpan(new ForegroundColorSpan(Color.RED), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.number.setText(text);
		} else {
			holder.number.setText(number);
		}
		return convertView;
	}

	static class ViewHolder {
		String contactId;
		TextView name;
		TextView number;
	}
}
