/*
 * Robolectric tests that drive the dialer tab through its widgets and check what they change: view
 * visibility, call-log rows, started intents, dialogs and toasts. Before each test, setUp starts a
 * local BackendServer on a free port and publishes its URL through the api.base.url system
 * property. It also stores a username and phone number and then builds TabHomeActivity, so
 * ActivityDialer.getInstance() returns the dialer tab that home screen embedded. Backend replies
 * come back off the main thread, so checks on them go through waitFor, which alternates real
 * sleeps with running the paused main looper. tearDown stops the server after each test.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.call.myyb.R;
import com.zaldalor.mylibrary.tool.SignNewUserDialog;
import com.zaldalor.mylibrary.util.user.LoginUtil;
import com.zaldalor.mylibrary.util.user.SPUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import talvimex.sip.models.MyCallLogInfo;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.MyConfig;

@RunWith(RobolectricTestRunner.class)
public class DialerTest {
    private BackendServer server;
    private TabHomeActivity home;
    private ActivityDialer dialer;
    /**
     * The instance returned by getInstance is shared with the code under test, so values seeded
     * here are what the dialer reads, and flags it writes, such as the new-call count, can be
     * polled here.
     */
    private final CallBackPreferencesWrapper prefs = CallBackPreferencesWrapper.getInstance();

    @Before
    public void setUp() {
        // Port 0 lets the server take any free port. The property is set before any activity is
        // built, so requests made while the home screen starts already see this server's URL.
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.url());
        // The stored phone number is the own number that the call-button test later expects to be
        // refused.
        prefs.setPreferenceStringValue("username", "13700000001");
        prefs.setPreferenceStringValue("phone_number", "13700000001");
        // Contacts permission lets the dialer fill its contact-match list, which the numpad test
        // waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // setup() runs the home activity through create, start and resume, so the embedded dialer
        // tab exists before getInstance is called.
        home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        dialer = ActivityDialer.getInstance();
        // Drops the intents started while the home screen came up, so nextStarted in a test only
        // sees what that test triggered.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 rounds, each sleeping 10 ms of real time for worker threads and then running
     * 10 ms of main-looper tasks, so at most about 5 s of each pass. The final assert fails the
     * test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Walks the view tree depth first and clicks every Button whose text equals key. If no button
     * matches, nothing happens; if two buttons show the same key, both are clicked.
     */
    private static void press(View v, String key) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(key)) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                press(((ViewGroup) v).getChildAt(i), key);
            }
        }
    }

    private int visibility(int id) {
        return dialer.findViewById(id).getVisibility();
    }

    /**
     * Takes the oldest intent started through the application that has not been read yet, or null
     * when there is none.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Typing 1, 3, 8 swaps the call log for contact matches, shows the call and erase controls and
     * hides the home tab bar. One erase click drops the last digit (138 becomes 13), and a long
     * click clears the number and restores the first layout.
     */
    @Test
    public void numpadFillsNumberAndEraseBringsBackCallLog() throws Exception {
        for (String key : new String[]{"1", "3", "8"}) {
            press(dialer.findViewById(R.id.Dialer), key);
        }
        assertEquals("138", dialer.getAddressNumber());
        assertEquals(View.VISIBLE, visibility(R.id.dial_contactlist));
        assertEquals(View.GONE, visibility(R.id.dialoldcalllist));
        assertEquals(View.VISIBLE, visibility(R.id.layout_call));
        assertEquals(View.VISIBLE, visibility(R.id.Erase));
        assertEquals(View.GONE, home.getMainBarVisibility());
        ListView contacts = dialer.findViewById(R.id.dial_contactlist);
        // The contact adapter is set asynchronously, so the test waits for it before erasing.
        waitFor(() -> contacts.getAdapter() != null);

        View erase = dialer.findViewById(R.id.Erase);
        erase.performClick();
        assertEquals("13", dialer.getAddressNumber());
        erase.performLongClick();
        assertEquals("", dialer.getAddressNumber());
        assertEquals(View.VISIBLE, visibility(R.id.dialoldcalllist));
        assertEquals(View.GONE, visibility(R.id.dial_contactlist));
        assertEquals(View.GONE, visibility(R.id.layout_call));
        assertEquals(View.VISIBLE, home.getMainBarVisibility());
    }

    @Test
    public void switchButtonTogglesNumpadAndTouchingListHidesIt() {
        assertEquals(View.VISIBLE, visibility(R.id.Dialer));
        // The same switch button hides the numpad on one click and shows it again on the next.
        dialer.findViewById(R.id.switch_dialpad).performClick();
        assertEquals(View.GONE, visibility(R.id.Dialer));
        dialer.findViewById(R.id.switch_dialpad).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.Dialer));
        // A single ACTION_DOWN at (5, 5) on the call log, with no move or up, is already enough to
        // hide the numpad.
        dialer.findViewById(R.id.dialoldcalllist).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, visibility(R.id.Dialer));
    }

    /**
     * Context-menu handlers read the chosen row from getMenuInfo, so this item returns an
     * AdapterContextMenuInfo with no target view and the given position as both position and id.
     */
    private static RoboMenuItem menuItem(int id, int position) {
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        };
    }

    /**
     * Three call-log rows of type 2 are written, two of them for the same number. Adding row 0 as
     * a contact starts ACTION_INSERT with that number. Deleting row 0 removes every row of
     * 13800000001, so 3 rows become 1. Clicking the remaining row copies its number into the
     * dialer.
     */
    @Test
    public void callLogMenuAddsContactAndDeletesAllRowsOfNumber() {
        for (String number : new String[]{"13800000001", "13900000002", "13800000001"}) {
            MyCallLogInfo info = new MyCallLogInfo(dialer);
            info.setNumber(number);
            info.setType(2);
            info.insertCallLog(false);
        }
        // An empty input brings back the call-log list, which now holds the rows just inserted.
        dialer.onInputNumberChanged("");
        ListView list = dialer.findViewById(R.id.dialoldcalllist);
        assertEquals(3, list.getCount());
        assertEquals("13800000001", ((Map<?, ?>) list.getItemAtPosition(0)).get("item_number"));

        // onContextItemSelected returns true for both the add and delete items, meaning the dialer
        // handled them.
        assertTrue(dialer.onContextItemSelected(menuItem(ActivityDialer.MENU_ITEM_ADD, 0)));
        Intent insert = nextStarted();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("13800000001", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        assertTrue(dialer.onContextItemSelected(menuItem(ActivityDialer.MENU_ITEM_DELETE_CALL, 0)));
        assertEquals(1, list.getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("13900000002", dialer.getAddressNumber());
    }

    /**
     * With call permission granted, the first two chooseDialer calls show DialogDialSystem, and
     * confirming it starts ACTION_CALL to MyConfig.get96Number of the typed number. The third call
     * shows DialogDialNet instead; confirming it starts ActivityWaiting with CALL_TYPE 2 and
     * clears the input.
     */
    @Test
    public void chooseDialerOffersSystemCallUntilTwo96CallsThenNetworkCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        for (int n = 1; n <= 2; n++) {
            dialer.setContactAddress("13800138000");
            dialer.chooseDialer();
            AlertDialog system = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(system instanceof DialogDialSystem);
            system.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String count = "" + n;
            boolean isNewCalled = n == 2;
            // The count and flag are saved off the main thread, so both are polled together: after
            // call 1 they must be "1" and false, after call 2 "2" and true.
            waitFor(() -> prefs.getPreferenceStringValue("PREF_NEW_CALLED_COUNT").equals(count)
                    && prefs.getPreferenceBooleanValue("PREF_IS_NEW_CALLED") == isNewCalled);
            Intent call = nextStarted();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(MyConfig.get96Number("13800138000"), call.getData().getSchemeSpecificPart());
        }

        dialer.setContactAddress("13800138000");
        dialer.chooseDialer();
        AlertDialog net = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(net instanceof DialogDialNet);
        net.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the net dialog's click handler finish starting the waiting
        // screen before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent wait = nextStarted();
        assertNotNull(wait);
        assertEquals(ActivityWaiting.class.getName(), wait.getComponent().getClassName());
        assertEquals(2, wait.getIntExtra("CALL_TYPE", 0));
        assertEquals("", dialer.getAddressNumber());
    }

    /**
     * An empty number and the stored own number are each refused with a toast. After login and
     * with audio permission, another number starts ActivityWaiting with CALL_TYPE 1, that number
     * and a non-empty AGORA_TOKEN from the backend, and the input is cleared. With the server
     * stopped, the same click ends in the network-error toast.
     */
    @Test
    public void callButtonRefusesEmptyAndOwnNumberThenStartsAgoraCallOrReportsNetworkError() throws Exception {
        View call = dialer.findViewById(R.id.layout_wap_call);
        call.performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        dialer.setContactAddress("13700000001");
        call.performClick();
        assertEquals("不能拨打本软件注册号码", ShadowToast.getTextOfLatestToast());

        // Login finishes asynchronously after setUp, so the test waits for it before placing a
        // real call.
        waitFor(LoginUtil.INSTANCE::isLogin);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        dialer.setContactAddress("13800138000");
        call.performClick();
        // peek leaves the intent in the queue, so nextStarted can still take it on the next line.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = nextStarted();
        assertEquals(ActivityWaiting.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("CALL_TYPE", 0));
        assertEquals("13800138000", started.getStringExtra(ConstValues.DATA_CONTACT_NUMBER));
        assertFalse(started.getStringExtra("AGORA_TOKEN").isEmpty());
        assertEquals("", dialer.getAddressNumber());

        // Stopping the server makes the next call's backend request fail, which must surface as
        // the network-error toast.
        server.stop();
        dialer.setContactAddress("13800138000");
        call.performClick();
        waitFor(() -> "网络请求异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A second home screen, built with no stored token, is_ad_reward 2 in the stored config and
     * another username, must load from the backend a two-page banner, marquee entries and the
     * new-user sign dialog, and leave the user marked as not new. The dialog's close control then
     * dismisses it.
     */
    @Test
    public void bannerRedPacketAndNewUserSignComeFromBackend() throws Exception {
        waitFor(LoginUtil.INSTANCE::isLogin);
        SPUtil.getInstance().putString("token", "");
        SPUtil.getInstance().putString("ConfigDto", "{\"is_ad_reward\":2}");
        prefs.setPreferenceStringValue("username", "13700000099");
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        // The dialer is taken after the second build, so the checks look at the new home screen
        // rather than the one from setUp.
        ActivityDialer d = ActivityDialer.getInstance();
        ViewPager banner = d.findViewById(R.id.banner_viewpager);
        ViewGroup marquee = d.findViewById(R.id.marquee);
        // The banner, marquee and dialog arrive by separate requests, so all three are polled in
        // one condition.
        waitFor(() -> banner.getAdapter() != null && marquee.getChildCount() > 0
                && ShadowDialog.getLatestDialog() instanceof SignNewUserDialog);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_banner_id).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_red).getVisibility());
        assertFalse(LoginUtil.INSTANCE.isNewUser());

        Dialog sign = ShadowDialog.getLatestDialog();
        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its visible text anywhere in the dialog's view tree, and
        // the first match is clicked.
        sign.getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        // Dismissal is checked only after one second of looper time has run any tasks the close
        // click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sign.isShowing());
    }
}
