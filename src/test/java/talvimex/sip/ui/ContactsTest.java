/*
 * Runs Robolectric tests on the dialer's contacts features inside TabHomeActivity: listing and
 * searching contacts, dialing from the list, matching typed digits to contact numbers, and filling
 * the list right after the first grant. setUp registers the Contacts provider under the contacts
 * authority and stores a username. Each test then builds the tab activity and reads the dialer
 * through ActivityDialer.getInstance().
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.call.myyb.R;
import com.zaldalor.mylibrary.permission.PermissionActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import talvimex.sip.utils.CallBackPreferencesWrapper;

// The phone's contacts come from a small contacts provider, as on a phone with Alice, Bob and 客服.
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Answers every contacts query from three fixed rows. It fills only the requested columns and
     * supports both a selection on contact_id and phone lookup by number. The write methods accept
     * nothing and change nothing.
     */
    public static class Contacts extends ContentProvider {
        private static final List<String> COLUMNS = Arrays.asList("contact_id", "display_name", "sort_key", "data1");
        private static final String[][] ROWS = {{"1", "Alice", "alice", "138 0013 8000"}, {"2", "Bob", "bob", "13900139000"},
                {"3", "客服", "kefu", "95555"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Refusing queries without READ_CONTACTS lets the tests check that the dialer waits
            // for the grant.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("READ_CONTACTS");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                // A phone-lookup URI ends in the number. A row matches only when its number, with
                // spaces removed, equals that last segment, so 13800138000 finds Alice.
                boolean lookup = uri.getPath().startsWith("/phone_lookup");
                // Any selection is treated as contact_id equal to args[0], whatever its text says.
                if ((selection != null && !row[0].equals(args[0]))
                        || (lookup && !row[3].replace(" ", "").equals(uri.getLastPathSegment()))) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // An unknown column name gives index -1, which Math.max turns into 0, so the
                    // column gets the contact id instead of causing an error.
                    values[i] = row[Math.max(0, COLUMNS.indexOf(projection[i]))];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    private ActivityDialer dialer;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Stores a username in preferences before each activity starts.
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("username", "13700000001");
    }

    /**
     * With granted false the activity starts without contacts access, so the dialer has to show
     * its permission explanation first.
     */
    private void start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        dialer = ActivityDialer.getInstance();
    }

    private void click(ListView list, int position) {
        // Builds the row view from the adapter and clicks it, using the position as both the
        // position and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void contactsTabListsSearchesAndDials() {
        start(true);
        ListView people = dialer.findViewById(R.id.listView);
        EditText search = dialer.findViewById(R.id.edit_input_number);
        // The search hint shows the number of contacts, 3, through the contacts_num string.
        assertEquals(dialer.getString(R.string.contacts_num, "3"), search.getHint().toString());
        assertEquals(3, people.getAdapter().getCount());

        // The text "bo" leaves only Bob. The delete button then removes one character, leaving
        // "b".
        search.setText("bo");
        assertEquals(1, people.getAdapter().getCount());
        dialer.findViewById(R.id.search_del).performClick();
        assertEquals("b", search.getText().toString());

        search.setText("");
        // Tapping Bob puts his number in the dialer and shows DialogDialSystem. The third row
        // fills in 10086, which is not any number in the provider.
        click(people, 1);
        assertEquals("13900139000", dialer.getAddressNumber());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof DialogDialSystem);
        click(people, 2);
        assertEquals("10086", dialer.getAddressNumber());
    }

    @Test
    public void typedDigitsListMatchingContacts() throws InterruptedException {
        start(true);
        dialer.setContactAddress("1380");
        ListView matches = dialer.findViewById(R.id.dial_contactlist);
        // Matching finishes asynchronously, so the test sleeps and advances the main looper for up
        // to 300 rounds, until the list has rows.
        for (int i = 0; i < 300 && (matches.getAdapter() == null || matches.getAdapter().getCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // "1380" matches only Alice, whose number "138 0013 8000" becomes 13800138000 once its
        // spaces are removed.
        assertEquals(1, matches.getAdapter().getCount());
        assertEquals("Alice", ((Map<?, ?>) matches.getAdapter().getItem(0)).get("name"));
        TextView number = matches.getAdapter().getView(0, null, matches).findViewById(R.id.friend_number);
        // Clicking the row's root view fills the dialer with the number without spaces.
        number.getRootView().performClick();
        assertEquals("13800138000", dialer.getAddressNumber());
    }

    @Test
    public void contactsTabFillsRightAfterTheFirstGrant() {
        start(false);
        ListView people = dialer.findViewById(R.id.listView);
        assertNull(people.getAdapter());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0, 0});
        assertEquals(3, people.getAdapter().getCount());
        assertEquals(dialer.getString(R.string.contacts_num, "3"),
                ((EditText) dialer.findViewById(R.id.edit_input_number)).getHint().toString());
    }
}
