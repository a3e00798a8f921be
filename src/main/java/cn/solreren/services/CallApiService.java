package cn.solreren.services;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CallApiService {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

    public static String execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body().string();
        }
    }

    public void post(String url, String body, String contentType, HttpThirdApiResponseCallback cb) {
        send(url, RequestBody.create(body, MediaType.parse(contentType)), false, cb);
    }

    public void getBanner(HttpThirdApiResponseCallback cb) {
        get("banner", false, cb);
    }

    public void getBalance(String phone, String y, HttpThirdApiResponseCallback cb) {
        get("balance", true, cb, "phone", phone, "y", y);
    }

    public void getRechargeList(HttpThirdApiResponseCallback cb) {
        get("recharge_list", false, cb);
    }

    public void genOrder(String phone, String type, Integer fee, String itemId, HttpThirdApiResponseCallback cb) {
        FormBody.Builder form = new FormBody.Builder().add("phone", nz(phone)).add("type", nz(type)).add("item_id", nz(itemId));
        if (fee != null) form.add("fee", fee.toString());
        send(ApiConfig.getBaseUrl() + "gen_order", form.build(), false, cb);
    }

    public void getWxOrderInfo(String orderNo, HttpThirdApiResponseCallback cb) {
        get("wx_order", false, cb, "order_no", orderNo);
    }

    public void getAlipayOrderInfo(String orderNo, HttpThirdApiResponseCallback cb) {
        get("alipay_order", false, cb, "order_no", orderNo);
    }

    public void genFuiouOrder(String orderNo, HttpThirdApiResponseCallback cb) {
        get("fuiou_order", false, cb, "order_no", orderNo);
    }

    public void mycallCdr(String number, long time, HttpThirdApiResponseCallback cb) {
        get("cdr", false, cb, "number", number, "time", String.valueOf(time));
    }

    public void webCall2020(String phone, String number, HttpThirdApiResponseCallback cb) {
        get("call", true, cb, "phone", phone, "number", number);
    }

    public static String query(String path, String... kv) {
        StringBuilder url = new StringBuilder(ApiConfig.getBaseUrl()).append(path);
        for (int i = 0; i < kv.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(kv[i]).append('=')
                    .append(URLEncoder.encode(nz(kv[i + 1]), StandardCharsets.UTF_8));
        }
        return url.toString();
    }

    private void get(String path, boolean nullOnFail, HttpThirdApiResponseCallback cb, String... kv) {
        send(query(path, kv), null, nullOnFail, cb);
    }

    private void send(final String url, RequestBody body, final boolean nullOnFail, final HttpThirdApiResponseCallback cb) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            fail(url, e.getMessage(), nullOnFail, cb);
            return;
        }
        if (body != null) builder.post(body);
        LogTools.debug(CallApiService.class, url);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(url, e.getMessage(), nullOnFail, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                try (Response r = response) {
                    if (r.isSuccessful()) text = r.body().string();
                } catch (IOException e) {
                    LogTools.info(CallApiService.class, url + ": " + e.getMessage());
                }
                if (text != null) cb.apiResponse(url, text);
                else fail(url, "HTTP " + response.code(), nullOnFail, cb);
            }
        });
    }

    private static void fail(String url, String msg, boolean nullOnFail, HttpThirdApiResponseCallback cb) {
        LogTools.info(CallApiService.class, url + " failed: " + msg);
        if (nullOnFail) cb.apiResponse(url, (String) null);
        else cb.apiResponse(url, new ReturnData(msg));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
