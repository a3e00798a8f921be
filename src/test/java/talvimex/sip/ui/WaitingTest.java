package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import backend.BackendServer;

import com.call.myyb.R;
import com.zaldalor.mylibrary.network.ToolNetWorkApi;
import com.zaldalor.mylibrary.util.user.LoginUtil;

import io.agora.rtc2.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import talvimex.sip.services.AutoAnswerIntentService;
import talvimex.sip.services.CallStatusReceiver;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.ConstValues;

// The waiting screen started with the extras ActivityDialer puts in: CALL_TYPE 2 (old mode) or 1 (Agora).
@RunWith(RobolectricTestRunner.class)
public class WaitingTest {
    private static final String FUNDED = "13700000001";
    private BackendServer server;
    private final CallBackPreferencesWrapper prefs = CallBackPreferencesWrapper.getInstance();

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.url());
        CallStatusReceiver.bListen = false;
        account(FUNDED);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
    }

    private void account(String phone) {
        prefs.setPreferenceStringValue("username", phone);
        prefs.setPreferenceStringValue("phone_number", phone);
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ActivityWaiting start(int type, String number, String token) {
        return Robolectric.buildActivity(ActivityWaiting.class, intent(type, number, token)).setup().get();
    }

    private static Intent intent(int type, String number, String token) {
        Bundle bundle = new Bundle();
        bundle.putInt("CALL_TYPE", type);
        bundle.putString(ConstValues.DATA_CONTACT_NUMBER, number);
        if (type == 1) {
            bundle.putString("AGORA_APPID", "appid1");
            bundle.putString("AGORA_TOKEN", token);
            bundle.putString("AGORA_CHANNEL", "ch1");
            bundle.putString("AGORA_UID", "7");
        }
        return new Intent(RuntimeEnvironment.getApplication(), ActivityWaiting.class).putExtras(bundle);
    }

    private static AlertDialog dialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(ActivityWaiting a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String uuid(ActivityWaiting a) {
        try {
            Field f = ActivityWaiting.class.getDeclaredField("mChanUuid");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String balance() throws Exception {
        try (Scanner s = new Scanner(new URL(server.url() + "balance?phone=" + FUNDED).openStream())) {
            return s.next();
        }
    }

    @Test
    public void oldModeCallsBackAndShowsLocation() {
        ActivityWaiting a = start(2, "13700000009", null);
        AlertDialog d = dialog();
        assertEquals(a.getString(R.string.call_success), shadowOf(d).getMessage().toString());
        assertEquals(a.getString(R.string.call_success), text(a, R.id.call_status_text));
        assertTrue(CallStatusReceiver.bListen);
        waitFor(() -> text(a, R.id.text_call_location).length() > 0);
        assertEquals("测试号段", text(a, R.id.text_call_location));
        assertEquals("13700000009", text(a, R.id.contact_name_sip_address));
    }

    @Test
    public void zeroBalanceOffersRechargeToNewUser() {
        account("13700000002");
        ActivityWaiting a = start(2, "13800138000", null);
        AlertDialog d = dialog();
        assertEquals("去充值", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(CallStatusReceiver.bListen);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tooShortNumberIsRefused() {
        start(2, "1234", null);
        assertEquals("呼叫号码格式不正确！", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void landlineNeedsAreaCode() {
        prefs.setPreferenceStringValue("PREF_AREA_CODE_KEY", "");
        start(2, "87654321", null);
        assertEquals("请先设置区号后再拨打本地座机！", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ringingStartsAutoAnswerAndClosesOldMode() {
        prefs.setPreferenceStringValue("pref_choose_dialcallback_answer_key", "1");
        ActivityWaiting a = start(2, "13800138000", null);
        dialog();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AutoAnswerIntentService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void agoraCallTimesPeerAndHangsUp() throws Exception {
        ToolNetWorkApi.login(RuntimeEnvironment.getApplication(), FUNDED);
        waitFor(LoginUtil.INSTANCE::isLogin);
        ActivityWaiting a = start(1, "13800138000", "tok");
        waitFor(() -> uuid(a).length() > 0);
        assertEquals(36, uuid(a).length());
        assertEquals(a.getString(R.string.text_prepare_calling), text(a, R.id.call_status_text));
        RtcEngine.peerJoined(9);
        waitFor(() -> text(a, R.id.call_status_text).matches("\\d\\d:\\d\\d"));
        assertEquals("00:00", text(a, R.id.call_status_text));
        assertEquals("电话已接通", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertTrue(text(a, R.id.call_status_text).matches("01:0\\d"));
        a.findViewById(R.id.endButton).performClick();
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        a.findViewById(R.id.endButton).performClick();
        RtcEngine.peerLeft(9);
        assertEquals("49.90", balance());
    }

    @Test
    public void screenClosedMidCallHangsUpWithoutCrashingWhenTheNetworkIsGone() {
        ToolNetWorkApi.login(RuntimeEnvironment.getApplication(), FUNDED);
        waitFor(LoginUtil.INSTANCE::isLogin);
        List<Throwable> uncaught = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        ActivityController<ActivityWaiting> call = Robolectric.buildActivity(ActivityWaiting.class, intent(1, "13800138000", "tok")).setup();
        waitFor(() -> uuid(call.get()).length() > 0);
        server.stop();
        call.pause().stop().destroy();
        waitFor(() -> !uncaught.isEmpty());
        assertEquals(List.of(), uncaught);
    }

    @Test
    public void missingTokenFallsBackToOldMode() {
        ActivityWaiting a = start(1, "13800138000", null);
        assertEquals(a.getString(R.string.call_success), shadowOf(dialog()).getMessage().toString());
        assertTrue(CallStatusReceiver.bListen);
    }
}
