/*
 * Tests of the launch path: ActivityLauncher shows a protocol dialog on a first run, then starts
 * TabHomeActivity and finishes. The launch helper drives both the accepted and the skipped
 * protocol case and returns the home intent. Other tests cover a stopped or redirected backend,
 * cancelling the protocol, a call: link reaching the dialer, the recharges tab and the event
 * posted when phone permission is granted. setUp and tearDown start and stop a local BackendServer
 * and store the user's number around every test.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import backend.BackendServer;
import cn.solreren.services.DataChangeEvent;

import com.zaldalor.mylibrary.util.ad.AdConfigUtil;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import talvimex.sip.utils.CallBackPreferencesWrapper;

// Starts the app as a user does: the launcher, then the home screen with its tabs. Run alone with
// -Dtest=StartAppTest#startPrintsHome it is the README's start command.
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.url());
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("username", "13700000001");
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("phone_number", "13700000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The launcher's config reply arrives on a worker thread, which starts the home screen and finishes.
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Polls until an intent has been taken and the launcher is finishing, or for 500 rounds.
        // Only the first intent read is kept and later ones stay queued; null comes back if
        // nothing was started.
        Intent intent = null;
        for (int i = 0; i < 500 && (intent == null || !activity.isFinishing()); i++) {
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return intent;
    }

    /**
     * On a first run the protocol dialog must exist and is accepted; otherwise no dialog may be
     * showing. Back is pressed while the launcher is still up and must be consumed (onKeyDown
     * returns true). The launcher must still open the home screen and finish.
     */
    private Intent launch(Intent intent, boolean acceptProtocol) throws InterruptedException {
        Activity launcher = Robolectric.buildActivity(ActivityLauncher.class, intent).setup().get();
        AlertDialog protocol = ShadowAlertDialog.getLatestAlertDialog();
        if (acceptProtocol) {
            assertNotNull(protocol);
            protocol.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            assertTrue(protocol == null || !protocol.isShowing());
        }
        assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = nextStarted(launcher);
        assertNotNull(home);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return home;
    }

    @Test
    public void startPrintsHome() throws InterruptedException {
        // Accepting the protocol must leave pre_is_frist_run false, which is the state the other
        // launch tests set up to skip the dialog.
        Intent home = launch(new Intent(Intent.ACTION_MAIN), true);
        assertFalse(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("pre_is_frist_run"));
        // Building the home screen from the launcher's intent must make the dialer tab current and
        // leave the tab bar visible.
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class, home).setup().get();
        ActivityDialer dialer = ActivityDialer.getInstance();
        assertNotNull(dialer);
        assertEquals("dialer", tabs.getTabHost().getCurrentTabTag());
        assertEquals(View.VISIBLE, tabs.getMainBarVisibility());
        // Prints one summary line of the opened home screen: current tab, tab count, the
        // is_ad_reward value loaded during launch, the dialer number and the backend URL.
        System.out.println("HOME: tab=" + tabs.getTabHost().getCurrentTabTag() + " tabs=" + tabs.getTabWidget().getTabCount()
                + " config is_ad_reward=" + AdConfigUtil.INSTANCE.getConfigDto().is_ad_reward()
                + " number='" + dialer.getAddressNumber() + "' backend=" + server.url());
        // After switching to the recharges tab, its balance button must open ActivityQueryBalance.
        tabs.selectRechargesTab();
        assertEquals("recharges", tabs.getTabHost().getCurrentTabTag());
        tabs.findViewById(com.call.myyb.R.id.btn_balance).performClick();
        assertEquals(ActivityQueryBalance.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondStartSkipsProtocolAndStoppedBackendStillOpensHome() throws InterruptedException {
        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("pre_is_frist_run", false);
        server.stop();
        launch(new Intent(Intent.ACTION_MAIN), false);
    }

    @Test
    public void configAnswerWithoutDataOrThatDoesNotParseStillOpensHome() throws InterruptedException {
        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("pre_is_frist_run", false);
        for (String endpoint : new String[]{"recharge_list?", "red_packet?"}) {
            System.setProperty("api.base.url", server.url() + endpoint);
            launch(new Intent(Intent.ACTION_MAIN), false);
        }
    }

    @Test
    public void cancellingProtocolClosesLauncher() {
        Activity launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
        // The negative protocol button must finish the launcher once the looper has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void linkReachesDialer() throws InterruptedException {
        Intent home = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("call:13800138000")), true);
        assertEquals("call:13800138000", home.getDataString());
        Robolectric.buildActivity(TabHomeActivity.class, home).setup();
        assertEquals("13800138000", ActivityDialer.getInstance().getAddressNumber());
    }

    /**
     * Static counter of PHONE_PERMISSION events seen by onEvent; the test resets it after
     * registering.
     */
    private static int phoneEvents;

    @Subscribe
    public void onEvent(DataChangeEvent event) {
        if ("PHONE_PERMISSION".equals(event.getDataName())) {
            phoneEvents++;
        }
    }

    @Test
    public void phonePermissionGrantPostsEvent() {
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        EventBus.getDefault().register(this);
        phoneEvents = 0;
        assertFalse(tabs.checkPhonePermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tabs.onRequestPermissionsResult(96, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        EventBus.getDefault().unregister(this);
        assertEquals(1, phoneEvents);
        assertTrue(tabs.checkPhonePermission());
    }
}
