/*
 * Runs Robolectric tests that drive the app's network clients against a local BackendServer. The
 * server is started before each test and stopped after it, and its URL is passed on through the
 * api.base.url system property. await turns callback-style CallApiService calls into blocking
 * results by completing a future from whichever callback overload fires. ToolNetWorkApi's Rx calls
 * are read with blockingFirst, or by polling while the main looper runs. The tests cover balance
 * and old-mode calls, login and tokens, Agora calls and hang-up, orders and payment info, and
 * launcher config, call records and number location.
 */
package cn.solreren.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.tzh.mylibrary.util.GsonUtil;
import com.zaldalor.mylibrary.dto.BaseConfigDto;
import com.zaldalor.mylibrary.dto.BaseOrderDto;
import com.zaldalor.mylibrary.dto.RedPacketDto;
import com.zaldalor.mylibrary.network.ToolNetWorkApi;
import com.zaldalor.mylibrary.util.user.LoginUtil;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talvimex.sip.utils.AbstractCallBack;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private BackendServer server;
    private final CallApiService api = new CallApiService();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The property is set right after the server starts, so every client built in a test
        // points at this server. tearDown clears it again so later tests do not inherit it.
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    // {"S", body} from the String overload, {"R", msg} from the ReturnData one
    private static String[] await(Consumer<HttpThirdApiResponseCallback> call) throws Exception {
        CompletableFuture<String[]> f = new CompletableFuture<>();
        call.accept(new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String url, String body) {
                f.complete(new String[]{"S", body});
            }

            @Override
            public void apiResponse(String url, ReturnData data) {
                f.complete(new String[]{"R", data.getMsg()});
            }
        });
        // Each wait is limited to five seconds. A callback that never fires makes get throw
        // TimeoutException and fails the test.
        return f.get(5, TimeUnit.SECONDS);
    }

    private static String body(Consumer<HttpThirdApiResponseCallback> call) throws Exception {
        String[] r = await(call);
        // Fails the test when the ReturnData overload answered instead of the String one.
        assertEquals("S", r[0]);
        return r[1];
    }

    private static JsonObject json(Consumer<HttpThirdApiResponseCallback> call) throws Exception {
        return GsonTools.fromJson(body(call), JsonObject.class);
    }

    private static int status(JsonObject o) {
        return GsonTools.parseJsonNodeAsInt(o, "status");
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all. Each round runs the
        // queued main-looper tasks, so results posted to the main thread are delivered. The final
        // assertion fails the test if the condition never became true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void login(String user) throws InterruptedException {
        // The old token is kept so the wait can tell a fresh login apart from a login left over
        // from an earlier call.
        String old = LoginUtil.INSTANCE.getToken();
        ToolNetWorkApi.login(context, user);
        waitUntil(() -> LoginUtil.INSTANCE.isLogin() && !LoginUtil.INSTANCE.getToken().equals(old));
    }

    @Test
    public void balanceAndOldModeCallFollowTheAccount() throws Exception {
        // Account ...0001 has 50.00 and an expiry date, while ...0002 has 0.00. Old-mode calls
        // return status 0 for the first account and -1 for the second.
        assertEquals("50.00,2027-12-31", body(cb -> api.getBalance("13700000001", "y", cb)));
        assertEquals("0.00", body(cb -> api.getBalance("13700000002", "y", cb)));
        assertEquals(0, status(json(cb -> api.webCall2020("13700000001", "13812345678", cb))));
        assertEquals(-1, status(json(cb -> api.webCall2020("13700000002", "13812345678", cb))));

        // With the server down, the String-callback methods hand back a null body instead of
        // failing. getRechargeList answers through the ReturnData overload, with a message.
        server.stop();
        assertNull(body(cb -> api.getBalance("13700000001", "y", cb)));
        assertNull(body(cb -> api.webCall2020("13700000001", "13812345678", cb)));
        String[] other = await(api::getRechargeList);
        assertEquals("R", other[0]);
        assertNotNull(other[1]);
    }

    @Test
    public void loginGivesTheTokenThatRedPacketsAndCallTokensNeed() throws Exception {
        // Before login, the call-token request fails with an exception whose message contains
        // "请登录".
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> ToolNetWorkApi.getCallToken("13700000009", "").blockingFirst());
        assertTrue(refused.getMessage().contains("请登录"));

        login("13700000009");
        // Account ...0009 is reported as a new user, and its call token has status 1 with type 1
        // inside datas.
        assertTrue(LoginUtil.INSTANCE.isNewUser());
        JsonObject token = ToolNetWorkApi.getCallToken("13700000009", "").blockingFirst();
        assertEquals(1, status(token));
        assertEquals(1, (int) GsonTools.parseJsonNodeAsInt(GsonTools.parseJsonNodeAsObject(token, "datas"), "type"));

        RedPacketDto[] dto = new RedPacketDto[1];
        // redPacketMsg delivers asynchronously, so the test waits for the subscriber. The list
        // text must show the number masked as 137****0009, and the URL must be built from the
        // server's base URL.
        ToolNetWorkApi.INSTANCE.redPacketMsg(context).subscribe(d -> dto[0] = d);
        waitUntil(() -> dto[0] != null);
        assertTrue(dto[0].getDataDto().getListDto().get(0).contains("137****0009"));
        assertEquals(server.url() + "red_packet", dto[0].getData().getUrl());

        // The Agora call for this account returns status 0, while the account in the next test
        // gets 1.
        JsonObject noMoney = ToolNetWorkApi.callAgora("13700000009", "", "13812345678", "ch").blockingFirst();
        assertEquals(0, status(noMoney));
    }

    @Test
    public void agoraCallGetsAUuidThatHangsUpOnce() throws Exception {
        login("13700000001");
        assertFalse(LoginUtil.INSTANCE.isNewUser());
        // The call returns status 1 with a uuid in datas. Hanging up that uuid gives 1 the first
        // time and 0 the second time. The balance then reads 49.90, 0.10 below the 50.00 seen
        // before, with the same expiry date.
        JsonObject call = ToolNetWorkApi.callAgora("13700000001", "", "13812345678", "ch").blockingFirst();
        assertEquals(1, status(call));
        String uuid = GsonTools.parseJsonNodeAsString(call, "datas");
        assertEquals(1, status(ToolNetWorkApi.hangupAgora("13700000001", "", uuid).blockingFirst()));
        assertEquals(0, status(ToolNetWorkApi.hangupAgora("13700000001", "", uuid).blockingFirst()));
        assertEquals("49.90,2027-12-31", body(cb -> api.getBalance("13700000001", "y", cb)));
    }

    @Test
    public void ordersLeadToPaymentInfoAndBadOnesAreRefused() throws Exception {
        String phone = "13700000001";
        // Code "6" with 2990 and "1" gives an order with status 1 and the WeChat pay type. Its
        // order number leads to WeChat prepay data whose prepayid is "wx" plus the number, and to
        // a Fuiou order with the same number.
        BaseOrderDto order = GsonUtil.GsonToBean(body(cb -> api.genOrder(phone, "6", 2990, "1", cb)), BaseOrderDto.class);
        assertEquals(1, order.getStatus());
        assertEquals("weixin", order.getDatas().getPay_type_wx());
        String orderNo = order.getDatas().getOrder_no();
        JsonObject wx = GsonTools.parseJsonNodeAsObject(json(cb -> api.getWxOrderInfo(orderNo, cb)), "datas");
        assertEquals("wx" + orderNo, GsonTools.parseJsonNodeAsString(wx, "prepayid"));
        assertEquals(orderNo, GsonTools.parseJsonNodeAsString(
                GsonTools.parseJsonNodeAsObject(json(cb -> api.genFuiouOrder(orderNo, cb)), "datas"), "order_no"));

        // Code "5" with 1000 and an empty last argument puts the order number directly in datas.
        // Its Alipay info contains total_amount=10.00, so 1000 is shown with two decimals after
        // dividing by 100.
        String byAmount = GsonTools.parseJsonNodeAsString(json(cb -> api.genOrder(phone, "5", 1000, "", cb)), "datas");
        assertTrue(GsonTools.parseJsonNodeAsString(json(cb -> api.getAlipayOrderInfo(byAmount, cb)), "datas")
                .contains("total_amount=10.00"));

        // Each of these is refused with status 0: a null amount with "99", 100 with "1", 0 under
        // code "5", and WeChat info for an unknown order number.
        assertEquals(0, status(json(cb -> api.genOrder(phone, "6", null, "99", cb))));
        assertEquals(0, status(json(cb -> api.genOrder(phone, "6", 100, "1", cb))));
        assertEquals(0, status(json(cb -> api.genOrder(phone, "5", 0, "", cb))));
        assertEquals(0, status(json(cb -> api.getWxOrderInfo("nope", cb))));
    }

    @Test
    public void launcherConfigCdrAndNumberLocationReachTheBackend() throws Exception {
        // The launcher config is posted as a form body, and the parsed data must report config 1
        // and ad-reward value 2.
        BaseConfigDto config = GsonUtil.GsonToBean(body(cb -> api.post(ApiConfig.getConfigUrl(),
                "user_type=-1", "application/x-www-form-urlencoded", cb)), BaseConfigDto.class);
        assertEquals(1, config.getData().getConfig());
        assertEquals(2, config.getData().is_ad_reward());

        // A call record is accepted with status 1. getLocal then resolves a mobile number to
        // "测试号段" and a landline to "北京", and it turns an unknown short number into the empty
        // string.
        assertEquals(1, status(json(cb -> api.mycallCdr("13812345678", System.currentTimeMillis(), cb))));
        assertEquals("测试号段", AbstractCallBack.getInstance().getLocal("13700000001"));
        assertEquals("北京", AbstractCallBack.getInstance().getLocal("01088886666"));
        assertEquals("", AbstractCallBack.getInstance().getLocal("99999"));
    }
}
