/*
 * Takes a recharge amount in yuan, converts it to fen and pays it through the WeChat OpenSDK.
 * initView builds the view and registers the IWXAPI before any click can happen, so api is set
 * when payV2 later sends a request. payV2 chains two server calls through CallApiService. genOrder
 * creates an order for the stored phone number and returns its data, which getWxOrderInfo turns
 * into the prepay fields. Each response is parsed on the UI thread. Only when both report status 1
 * is a PayReq filled and handed to the SDK; otherwise a toast shows the server's msg.
 */
package talvimex.sip.ui;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.solreren.hidecall.databinding.ActivityRechargeWxpayBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;

import com.call.myyb.R;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

/**
 * 微信支付
 */
public class ActivityRechargeWxpay extends BaseActivity<ActivityRechargeWxpayBinding> implements View.OnClickListener {

    private EditText etAmount;
    private IWXAPI api;
    /**
     * One instance serves both requests in payV2; getWxOrderInfo is called on it from inside the
     * genOrder callback.
     */
    private CallApiService mCallApiService = new CallApiService();

    public ActivityRechargeWxpay() {
        super(R.layout.activity_recharge_wxpay);
    }

    @Override
    protected void initView() {
        viewInit();
        // Created with a null app id; registerApp on the next line supplies the id before any
        // sendReq call.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("微信充值");
        etAmount = findViewById(R.id.et_amount);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        // 关闭长按复制选择功能
        etAmount.setLongClickable(false);
        // Android 6.0兼容性处理
        if (MyApplication.isCompatible(Build.VERSION_CODES.M)) {
            // 关闭长按复制选择功能
            etAmount.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok: {
                String strAmount = etAmount.getText().toString();
                if (StringTools.isNull(strAmount)) {
                    new TalvimexDialog(ActivityRechargeWxpay.this, null, getString(R.string.recharge_dg_title),
                            "充值金额不能为空！", true, false, false).show();
                    etAmount.requestFocus();
                    return;
                }

                // Holds the amount in fen; it stays 0 if parsing throws, so bad text is rejected
                // by the check below.
                Integer payAmount = 0;
                // The conversion rounds rather than casts because of floating error: 0.29 * 100 is
                // 28.999999999999996 as a double, which a plain cast would turn into 28 fen while
                // Math.round gives 29.
                try {
                    // 元转换为分
                    payAmount = (int) Math.round(Double.parseDouble(strAmount) * 100);
                } catch (Exception ex) {
                }

                // Besides empty parses and negatives, any amount that rounds to under one fen is
                // rejected here: 0.004 becomes 0.4 fen, which rounds to 0.
                if (payAmount <= 0) {
                    new TalvimexDialog(ActivityRechargeWxpay.this, null, getString(R.string.recharge_dg_title),
                            "充值金额不能小于1！", true, false, false).show();
                    etAmount.requestFocus();
                    return;
                }

                payV2(payAmount);
                break;
            }
        }
    }

    /**
     * 微信支付业务
     * 
     * @param fee 充值金额（分）
     */
    public void payV2(int fee) {
        // 生成订单
        mCallApiService.genOrder(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "5", fee, "",
                new HttpThirdApiResponseCallback() {

                    // This flow reads only the raw string content, so the ReturnData overload here
                    // and in the nested callback does nothing.
                    @Override
                    public void apiResponse(String sTag, ReturnData oReturnData) {
                    }

                    @Override
                    public void apiResponse(String sTag, String content) {
                        // runOnUiThread puts the parsing, the toasts and the later nested request
                        // on the main thread, whichever thread delivers this callback.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                JsonObject jo = GsonTools.fromJson(content, JsonObject.class);
                                Integer status = GsonTools.parseJsonNodeAsInt(jo, "status");
                                String msg = GsonTools.parseJsonNodeAsString(jo, "msg");
                                // A missing status counts as failure; the null test comes first so
                                // equals is never called on null.
                                if (status == null || !status.equals(1)) {
                                    Toast.makeText(ActivityRechargeWxpay.this, "生成订单失败：" + msg, Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // datas from the order response is passed on unchanged to
                                // getWxOrderInfo; this second request starts only after genOrder
                                // reports status 1.
                                String datas = GsonTools.parseJsonNodeAsString(jo, "datas");
                                mCallApiService.getWxOrderInfo(datas, new HttpThirdApiResponseCallback() {

                                    @Override
                                    public void apiResponse(String sTag, String content) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                JsonObject joData = GsonTools.fromJson(content, JsonObject.class);
                                                // Here datas is read as an object holding the PayReq
                                                // fields, unlike the first response, where it is
                                                // read as a string.
                                                JsonObject joContent =
                                                        GsonTools.parseJsonNodeAsObject(joData, "datas");
                                                Integer statusContent =
                                                        GsonTools.parseJsonNodeAsInt(joData, "status");
                                                String msgContent = GsonTools.parseJsonNodeAsString(joData, "msg");
                                                // Unlike the first check, success is the positive
                                                // branch here; a null or non-1 status goes to the
                                                // else toast with msgContent.
                                                if (statusContent != null && statusContent.equals(1)) {
                                                    String appId = GsonTools.parseJsonNodeAsString(joContent, "appid");
                                                    String partnerId = GsonTools.parseJsonNodeAsString(joContent, "partnerid");
                                                    String prepayId = GsonTools.parseJsonNodeAsString(joContent, "prepayid");
                                                    String nonceStr = GsonTools.parseJsonNodeAsString(joContent, "noncestr");
                                                    String timeStamp = GsonTools.parseJsonNodeAsString(joContent, "timestamp");
                                                    String packageStr = GsonTools.parseJsonNodeAsString(joContent, "package");
                                                    String sign = GsonTools.parseJsonNodeAsString(joContent, "sign");
                                                    // A null or empty package field is replaced by the
                                                    // fixed value Sign=WXPay before it goes into the
                                                    // request.
                                                    String packageValue =
                                                            StringTools.isNull(packageStr) ? "Sign=WXPay" : packageStr;
                                                    PayReq req = new PayReq();
                                                    req.appId = appId;
                                                    req.partnerId = partnerId;
                                                    req.prepayId = prepayId;
                                                    req.nonceStr = nonceStr;
                                                    req.timeStamp = timeStamp;
                                                    req.packageValue = packageValue;
                                                    req.sign = sign;
                                                    // Logs the filled request as JSON, with all its
                                                    // fields including sign, before it is sent.
                                                    LogTools.info(ActivityRechargeWxpay.class,
                                                            "req" + ":" + GsonTools.toJson(req));
                                                    // sendReq only starts the payment in the WeChat app;
                                                    // no payment result is handled anywhere in this
                                                    // class.
                                                    api.sendReq(req);
                                                }
                                                else {
                                                    Toast.makeText(ActivityRechargeWxpay.this, "统一下单失败：" + msgContent,
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void apiResponse(String sTag, ReturnData oReturnData) {
                                    }
                                });
                            }
                        });
                    }
                });
    }
}
