/*
 * Robolectric tests of the balance screen, the package list, package recharge and free-amount
 * recharge against a local BackendServer. setUp starts the server, points api.base.url at it,
 * stores the user's phone number and turns on both Alipay and WeChat in the ad config. Tests then
 * build activities, click through them and use waitFor for results that arrive from worker
 * threads. Outcomes are read from view text, toasts, alert messages, finishing state, preferences
 * and the WeChat screen's log tag.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.call.myyb.R;
import com.call.myyb.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tzh.mylibrary.util.GsonUtil;
import com.zaldalor.mylibrary.dto.ConfigDto;
import com.zaldalor.mylibrary.util.ad.AdConfigUtil;
import com.zaldalor.mylibrary.util.user.SPUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.verify.VerifyAgreementDialog;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Package JSON passed as the data.id extra, which is what the list screen sends when a package
     * row is clicked (see packagesLoadAndOpenRecharge).
     */
    private static final String ITEM = "{\"id\":1,\"agentId\":\"1\",\"name\":\"30元通话套餐\",\"money\":30.0,\"realMoney\":29.9}";
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.url());
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("phone_number", "13700000001");
        // Both payment methods are turned on by default; tests that need otherwise call config
        // again before building the screen.
        config(1, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a ConfigDto from JSON with just the two show flags and installs it. An Alipay flag of
     * 0 hides the Alipay layout, as wechatOnlyConfigPaysThroughWechat checks.
     */
    private static void config(int alipay, int wx) {
        AdConfigUtil.INSTANCE.setConfigDto(GsonUtil.GsonToBean(
                "{\"is_show_alipay_tel\":" + alipay + ",\"is_show_wxpay_tel\":" + wx + "}", ConfigDto.class));
    }

    /**
     * Polls up to 500 rounds of 10 ms real sleep plus 10 ms of main-looper time, then asserts the
     * condition once more so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Condition for waitFor that holds once the latest toast text equals text. While no toast has
     * been shown, the latest text is null, so it stays false.
     */
    private static BooleanSupplier toast(String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static ActivityRecharge recharge() {
        return Robolectric.buildActivity(ActivityRecharge.class,
                new Intent().putExtra("data.id", ITEM)).setup().get();
    }

    @Test
    public void balanceShowsBalanceAndValidity() throws Exception {
        ActivityQueryBalance a = Robolectric.setupActivity(ActivityQueryBalance.class);
        TextView balance = a.findViewById(R.id.tv_balance), validity = a.findViewById(R.id.tv_validate);
        waitFor(() -> "50.00".contentEquals(balance.getText()));
        assertEquals("2027-12-31", validity.getText().toString());
        assertEquals(1, SPUtil.getInstance().getInt("user_type", -1));
    }

    @Test
    public void balanceWithoutServerShowsNetworkError() throws Exception {
        server.stop();
        TextView balance = Robolectric.setupActivity(ActivityQueryBalance.class).findViewById(R.id.tv_balance);
        waitFor(() -> "网络错误".contentEquals(balance.getText()));
    }

    @Test
    public void packagesLoadAndOpenRecharge() throws Exception {
        ActivityRecharges a = Robolectric.buildActivity(ActivityRecharges.class).setup().get();
        ListView list = a.findViewById(R.id.xlist);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        waitFor(() -> adapter.getWrappedAdapter().getCount() == 3);
        adapter.getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityRecharge.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("data.id").contains("30元通话套餐"));
    }

    @Test
    public void pullDownRefreshesAndShowsLastRefreshTime() throws Exception {
        ActivityRecharges a = Robolectric.buildActivity(ActivityRecharges.class).setup().get();
        ListView list = a.findViewById(R.id.xlist);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        waitFor(() -> adapter.getWrappedAdapter().getCount() == 3);
        TextView header = (TextView) adapter.getView(0, null, list);
        assertTrue(header.getText().toString().endsWith("无更新"));
        pull(list);
        assertTrue(header.getText().toString().contains("正在刷新"));
        assertEquals(0, adapter.getWrappedAdapter().getCount());
        waitFor(() -> adapter.getWrappedAdapter().getCount() == 3);
        assertFalse(header.getText().toString().contains("无更新"));
        server.stop();
        pull(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(adapter.getView(1, null, list), list.getChildAt(1));
    }

    /**
     * Sends a down at y 0, moves every 50 px up to y 600 with event times 0 to 600 ms after t,
     * then an up at 700 ms. Together that is 14 events forming one straight 600 px drag down at x
     * 100.
     */
    private static void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        for (int y = 0; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    @Test
    public void rechargeWithoutPackageFinishes() {
        ActivityRecharge a = Robolectric.buildActivity(ActivityRecharge.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAsksAgreementThenAlipayAnswersUnpaid() throws Exception {
        ActivityRecharge a = recharge();
        a.findViewById(R.id.btn_pay).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VerifyAgreementDialog);
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(a.findViewById(R.id.layout_xy).isSelected());
        waitFor(toast("支付宝支付失败：用户取消"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void wechatOnlyConfigPaysThroughWechat() throws Exception {
        config(0, 1);
        ActivityRecharge a = recharge();
        assertEquals(android.view.View.GONE, a.findViewById(R.id.layout_alipay).getVisibility());
        a.findViewById(R.id.layout_xy).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        // The prepay id is only visible in this screen's log output, so the test polls ShadowLog
        // for it.
        waitFor(() -> ShadowLog.getLogsForTag("ActivityRechargeWxpay").stream().anyMatch(l -> l.msg.contains("\"prepayId\":\"wx")));
        assertEquals("wx0000000000000000", CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("PREF_WX_APP_ID"));
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("微信支付失败：-2", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertFalse(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_IS_NEW"));
    }

    // WeChat hands its pay result to the app as MMessageActV2 sends it.
    private static void wechatAnswers(int errCode) {
        // Packs a PayResp with the given code into a bundle and sends it through the SDK's sender,
        // addressed to WXPayEntryActivity. Then the matching started intent is launched as that
        // activity with a wx_token_key extra added.
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        assertTrue(MMessageActV2.send(app, args));
        Intent result = shadowOf(app).getNextStartedActivity();
        // send may start other activities first, so started intents are taken and dropped until
        // one targets the entry activity.
        while (!args.targetClassName.equals(result.getComponent().getClassName())) {
            result = shadowOf(app).getNextStartedActivity();
        }
        result.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
    }

    /**
     * Both free-amount screens use the same amount field and OK button ids, so one helper drives
     * either.
     */
    private static void enter(Activity a, String amount) {
        ((EditText) a.findViewById(R.id.et_amount)).setText(amount);
        a.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * An empty amount and 0 must each be rejected with its own alert-dialog message; each check
     * reads the latest alert shown.
     */
    private static void assertRefuses(Activity a) {
        enter(a, "");
        assertEquals("充值金额不能为空！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        enter(a, "0");
        assertEquals("充值金额不能小于1！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void alipayAmountRefusesEmptyAndZeroAndGetsPayTaskAnswer() throws Exception {
        ActivityRechargeAlipay a = Robolectric.setupActivity(ActivityRechargeAlipay.class);
        assertRefuses(a);
        enter(a, "12.5");
        waitFor(() -> "支付失败：用户取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wechatAmountOrdersAndReachesWechat() throws Exception {
        ActivityRechargeWxpay a = Robolectric.setupActivity(ActivityRechargeWxpay.class);
        assertRefuses(a);
        enter(a, "12.5");
        waitFor(() -> ShadowLog.getLogsForTag("ActivityRechargeWxpay").stream().anyMatch(l -> l.msg.contains("\"prepayId\":\"wx")));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
