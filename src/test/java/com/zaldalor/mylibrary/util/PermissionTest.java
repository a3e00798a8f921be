/*
 * Runs Robolectric tests on PermissionDetectionUtil's explain-then-request flow and on
 * AdConfigUtil's defaults. Asking for a permission that is not granted shows an explanation
 * dialog. Confirming it starts PermissionActivity, which requests the permissions, finishes
 * itself, and calls the listener only when they were granted. The oks counter is the shared state:
 * the listener bumps it on each success. In these tests checkAnyPermission gives 0 after a grant,
 * 1 after a refusal with no rationale, and -1 once a rationale should be shown.
 */
package com.zaldalor.mylibrary.util;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.tzh.mylibrary.base.XAppActivityManager;
import com.tzh.mylibrary.util.GsonUtil;
import com.zaldalor.mylibrary.dto.ConfigDto;
import com.zaldalor.mylibrary.permission.PermissionActivity;
import com.zaldalor.mylibrary.util.ad.AdConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * Write comes before read here, and the request made by PermissionActivity must list them in
     * this same order.
     */
    private static final String[] CONTACTS = {WRITE_CONTACTS, READ_CONTACTS};
    private final Application app = RuntimeEnvironment.getApplication();
    private final PermissionDetectionUtil util = PermissionDetectionUtil.INSTANCE;
    private int oks;
    private final PermissionDetectionUtil.DetectionListener listener = () -> oks++;

    private static Activity start() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Confirms the latest alert dialog, then idles the main looper so the click's follow-up runs.
     * It returns the intent the activity started next, or null if none was started.
     */
    private static Intent okOnDialog(Activity a) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Runs the whole contacts flow: ask, confirm the explanation, build PermissionActivity from
     * the started intent, check the requested pair, then answer with result for both. Result 0
     * also grants the pair in the shadow app, so later checks agree with the answer, while -1
     * leaves both denied.
     */
    private PermissionActivity askContacts(Activity a, int result) {
        util.getContactPermission(a, listener);
        Intent next = okOnDialog(a);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
        assertArrayEquals(CONTACTS, r.requestedPermissions);
        if (result == 0) shadowOf(app).grantPermissions(CONTACTS);
        p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{result, result});
        return p;
    }

    @Test
    public void adConfigFallsBackThenReadsStoredConfig() {
        // With no config stored, ids read as empty strings and counts as 0. After setConfigDto,
        // the fields present in the JSON are returned, and missing ones, such as the reward id and
        // the interstitial count, keep those defaults.
        assertEquals("", AdConfigUtil.INSTANCE.getAdAppId());
        assertEquals(0, AdConfigUtil.getHomeAdNum());
        AdConfigUtil.INSTANCE.setConfigDto(GsonUtil.GsonToBean(
                "{\"adAppId\":\"a1\",\"adspread\":\"s2\",\"home_ad_num\":3,\"ad_time\":5}", ConfigDto.class));
        assertEquals("a1", AdConfigUtil.INSTANCE.getAdAppId());
        assertEquals("s2", AdConfigUtil.INSTANCE.getAdSpreadId());
        assertEquals("", AdConfigUtil.INSTANCE.getRewardId());
        assertEquals(3, AdConfigUtil.getHomeAdNum());
        assertEquals(5, AdConfigUtil.getAdTime());
        assertEquals(0, AdConfigUtil.getInterstitialAdNum());
    }

    @Test
    public void grantedContactsAreOkAtOnce() {
        // When the permissions are already granted, the listener is called at once and no dialog
        // is ever created.
        shadowOf(app).grantPermissions(CONTACTS);
        util.getContactPermission(start(), listener);
        assertEquals(1, oks);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void firstAskExplainsThenRequests() {
        Activity a = start();
        PermissionActivity p = askContacts(a, 0);
        assertEquals(1, oks);
        assertTrue(p.isFinishing());
        assertEquals(0, util.checkAnyPermission(a, java.util.Arrays.asList(CONTACTS)));
    }

    @Test
    public void refusedForGoodOnlyOffersSettings() {
        Activity a = start();
        PermissionActivity p = askContacts(a, -1);
        assertEquals(0, oks);
        assertTrue(p.isFinishing());
        assertEquals(1, util.checkAnyPermission(a, java.util.Arrays.asList(CONTACTS)));
        util.getContactPermission(a, listener);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, okOnDialog(a).getAction());
        // Once the system says a rationale should be shown for read contacts, the check moves from
        // 1 to -1.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_CONTACTS, true);
        assertEquals(-1, util.checkAnyPermission(a, java.util.Arrays.asList(CONTACTS)));
    }

    @Test
    public void agoraAsksFromTheCurrentActivity() {
        Activity a = start();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), XAppActivityManager.getInstance().currentActivity());
        second.pause().stop().destroy();
        assertSame(a, XAppActivityManager.getInstance().currentActivity());
        util.getAgoraPermission(listener);
        Intent next = okOnDialog(a);
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        assertArrayEquals(new String[]{RECORD_AUDIO}, shadowOf(p).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        util.getAgoraPermission(listener);
        assertEquals(1, oks);
    }
}
