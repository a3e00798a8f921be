/*
 * Shows a checkout screen for one recharge package passed in as JSON, lets the user choose Alipay
 * or WeChat Pay, and runs the chosen payment. pay() is gated on the agreement checkbox; once it is
 * ticked, pay() records an analytics event and calls aliPay() or wxPay(). Each of those first asks
 * the server to create an order through CallApiService, then uses a routing field in the reply to
 * hand the order to the Alipay SDK, the WeChat open SDK or the Fuiou SDK. Server replies are moved
 * onto the UI thread with runOnUiThread. Alipay results return through the handle Handler and
 * WeChat success arrives as an EventBus DataChangeEvent; both clear PREF_IS_NEW and close the
 * screen, while Fuiou results only show a toast.
 */
package talvimex.sip.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.solreren.alipay.PayResult;
import cn.solreren.hidecall.databinding.ActivityRechargeReBinding;
import cn.solreren.hidecall.models.RechargeItem;
import cn.solreren.services.CallApiService;
import cn.solreren.services.DataChangeEvent;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.alipay.sdk.app.PayTask;
import com.call.myyb.R;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tzh.mylibrary.util.GsonUtil;
import com.tzh.mylibrary.util.general.SpanUtils;
import com.umeng.analytics.MobclickAgent;
import com.zaldalor.mylibrary.dto.BaseOrderDto;
import com.zaldalor.mylibrary.util.ad.AdConfigUtil;

import java.util.HashMap;
import java.util.Map;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;
import talvimex.sip.utils.verify.VerifyAgreementDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("deprecation")
public class ActivityRecharge  extends BaseActivity<ActivityRechargeReBinding> implements View.OnClickListener{
    /**
     * Selected payment method. It is null until viewInit sets it to PAY_ALIPAY, PAY_WX or -1000.
     * pay() calls equals on it, so viewInit must have run before any click. Only the two constants
     * lead to a payment; -1000 falls through to the "choose a method" toast.
     */
    private Integer payType=null;
    private static final int PAY_ALIPAY=1;
    private static final int PAY_WX=2;
    /**
     * What Message.what holds for Alipay results sent to handle. It shares the value 1 with
     * PAY_ALIPAY, but the two are compared in unrelated places.
     */
    private static final int SDK_PAY_FLAG = 1;
    private CallApiService mCallApiService=new CallApiService();
    private ImageView ivAlipay;
    private ImageView ivWx;
    private View vAlipay;
    private View vWx;
    /**
     * Raw JSON of the chosen package, taken from the "data.id" intent extra and parsed into
     * rechargeItem.
     */
    private String info=null;
    /**
     * Source of the package id sent to genOrder, the analytics fields, and the real price that is
     * multiplied by 100 for the cent amounts.
     */
    private RechargeItem rechargeItem=null;
    /**
     * WeChat API handle created in initView. It is registered with the server-supplied appid just
     * before each sendReq.
     */
    private IWXAPI api;
    /**
     * Fuiou payment type used by fuiou() for the Alipay route. fuiouWx() passes WX_MINI_PROGRAM
     * instead of reading this field.
     */
    private FUPayType curFuPayType= FUPayType.ALIPAYJL;

    public ActivityRecharge() {
        super(R.layout.activity_recharge_re);

    }
    /**
     * Shown by pay() when the agreement is not ticked. Its confirm callback ticks the agreement
     * and retries pay().
     */
    VerifyAgreementDialog verifyAgreementDialog;
    @Override
    protected void initView() {
        info=getIntent().getStringExtra("data.id");
        rechargeItem= GsonTools.fromJson(info,RechargeItem.class);
        // A missing package or price would break the order and amount code later, so the screen
        // closes here. The early return skips viewInit, so no payment listeners are attached.
        if (rechargeItem==null||rechargeItem.getMoney()==null){
            Toast.makeText(this, "请选择套餐", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        viewInit();
        api = WXAPIFactory.createWXAPI(this, null);
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered
        // guard. Registration is needed for onEventMainThread to receive the WeChat success event.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ivAlipay.setImageResource(R.drawable.checkbox_on);
        ivWx.setImageResource(R.drawable.checkbox_off);

        // After the user accepts in the dialog, the agreement is marked selected and pay() runs
        // again 200 ms later. Because layoutXy is now selected, that second call skips the dialog
        // and goes straight to payment.
        verifyAgreementDialog=new VerifyAgreementDialog(this, () -> {
            binding.layoutXy.setSelected(true);
            binding.ivXy.setImageResource(R.drawable.ic_checked);
            binding.tvXy.postDelayed(() -> pay(), 200);
        });
        // Builds the agreement label: plain text followed by a clickable, coloured, non-underlined
        // link that opens a WebActivity.
        SpanUtils.with(binding.tvXy)
                .append("已阅读并同意 ")
                .append("《会员协议》")
                .setClickSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        WebActivity.start(widget.getContext(), "http://app.example/webapi/getad.jsp?adid=121", "");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(ActivityRecharge.this, R.color.moreColorPrimary));
                        //不显示下划线
                        ds.setUnderlineText(false);
                    }
                })
                .create();

        // The selected state of layoutXy is the only flag pay() reads to decide whether the
        // agreement is accepted. Tapping toggles it and swaps the tick icon to match.
        binding.layoutXy.setOnClickListener(v -> {
            binding.layoutXy.setSelected(!binding.layoutXy.isSelected());

            if (binding.layoutXy.isSelected()) {
                binding.ivXy.setImageResource(R.drawable.ic_checked);
            } else {
                binding.ivXy.setImageResource(R.drawable.ic_no_check);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the finished activity stops receiving
        // DataChangeEvents.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("话费充值");
        vAlipay=findViewById(R.id.layout_alipay);
        vWx=findViewById(R.id.layout_wx);
        ivAlipay=findViewById(R.id.iv_alipay);
        ivWx=findViewById(R.id.iv_wx);
        vAlipay.setOnClickListener(this);
        vWx.setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);

        // The remote ad config decides which methods are shown and which is preselected. Alipay
        // flag 1 shows Alipay and selects it whatever the WeChat flag is. Otherwise Alipay is
        // hidden and payType becomes -1000 until the WeChat check below.
        if (AdConfigUtil.INSTANCE.getConfigDto().is_show_alipay_tel()==1){
            vAlipay.setVisibility(View.VISIBLE);
            payType=PAY_ALIPAY;
        }else  {
            vAlipay.setVisibility(View.GONE);
            payType=-1000;
        }

        if (AdConfigUtil.INSTANCE.getConfigDto().is_show_wxpay_tel()==1){
            vWx.setVisibility(View.VISIBLE);
            // WeChat becomes the default only when the Alipay flag is exactly 0. Example: Alipay 0
            // and WeChat 1 gives PAY_WX. Alipay 1 and WeChat 1 keeps PAY_ALIPAY. Both 0 hides both
            // rows and leaves -1000.
            if (AdConfigUtil.INSTANCE.getConfigDto().is_show_alipay_tel()==0) {
                payType=PAY_WX;
            }
        }else  {
            vWx.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // The pay button and the two method rows share this listener. Choosing a row updates
        // payType and swaps the two checkbox icons so only one shows as on.
        switch (view.getId()){
            case R.id.btn_pay:
                pay();
                break;
            case R.id.layout_alipay:
                payType=PAY_ALIPAY;
                ivAlipay.setImageResource(R.drawable.checkbox_on);
                ivWx.setImageResource(R.drawable.checkbox_off);
                break;
            case R.id.layout_wx:
                payType=PAY_WX;
                ivAlipay.setImageResource(R.drawable.checkbox_off);
                ivWx.setImageResource(R.drawable.checkbox_on);
                break;
        }
    }

    private void pay(){
        // Without an accepted agreement, the dialog is shown and nothing is sent. The dialog's
        // callback comes back here once the box is ticked.
        if (!binding.layoutXy.isSelected()) {
            verifyAgreementDialog.show();
        }else {

            // The "order" analytics event is sent before the method check, so it is also recorded
            // when payType is -1000 and only the toast follows.
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("svprpagentid",rechargeItem.getAgentId() );
            param.put("svprpname", rechargeItem.getName());
            param.put("svprpmoney", rechargeItem.getMoney());
            param.put("svprprealmoney", rechargeItem.getRealMoney());
            param.put("payType", payType);
            MobclickAgent.onEventObject(this, "order", param);

            if (payType.equals(PAY_ALIPAY)){
                aliPay();
            }else if (payType.equals(PAY_WX)) {
                // WeChat needs the amount in cents at order creation, so the real price is
                // multiplied by 100 and cast to int; a price of 30 becomes 3000. aliPay() sends
                // null instead.
                wxPay((int) (rechargeItem.getRealMoney() * 100));
            }else{
                Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void wxPay(int totalmoney){
        // Creates the server order. Only the String overload of the callback does any work; the
        // ReturnData overload is left empty. The reply is handled on the UI thread because it
        // shows toasts and starts SDK calls.
        mCallApiService.genOrder(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "6", totalmoney, rechargeItem.getId()+"", new HttpThirdApiResponseCallback() {
            public void apiResponse(final String tag, final String result) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.e("网络请求结果========",result);

                        BaseOrderDto dto= GsonUtil.GsonToBean(result, BaseOrderDto.class);
                        if (dto.getStatus()==1) {
                            // The server chooses the channel: pay_type_wx equal to "weixin" means
                            // native WeChat app pay through getWxOrderInfo. Any other value sends
                            // the order number to fuiouWx for the Fuiou mini-program flow.
                            if (dto.getDatas().getPay_type_wx().equals("weixin")){

                                mCallApiService.getWxOrderInfo(dto.getDatas().getOrder_no(), new HttpThirdApiResponseCallback() {
                                    public void apiResponse(final String tag, String result) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                Log.e("网络请求结果========",result);

                                                JsonObject json = GsonTools.fromJson(result, JsonObject.class);
                                                JsonObject datas = GsonTools.parseJsonNodeAsObject(json, "datas");
                                                Integer status = GsonTools.parseJsonNodeAsInt(json, "status");
                                                String msg = GsonTools.parseJsonNodeAsString(json, "msg");
                                                // Only status 1 counts as success. A missing status,
                                                // or any other value, shows the server msg in a
                                                // failure toast.
                                                if (status != null && status.equals(1)) {
                                                    String appId = GsonTools.parseJsonNodeAsString(datas, "appid");
                                                    String partnerId = GsonTools.parseJsonNodeAsString(datas, "partnerid");
                                                    String prepayId = GsonTools.parseJsonNodeAsString(datas, "prepayid");
                                                    String nonceStr = GsonTools.parseJsonNodeAsString(datas, "noncestr");
                                                    String timeStamp = GsonTools.parseJsonNodeAsString(datas, "timestamp");
                                                    String packageValue = GsonTools.parseJsonNodeAsString(datas, "package");
                                                    String sign = GsonTools.parseJsonNodeAsString(datas, "sign");

                                                    // An empty package field is replaced with
                                                    // "Sign=WXPay", the fixed package value used by
                                                    // WeChat app pay.
                                                    if (StringTools.isNull(packageValue)) {
                                                        packageValue = "Sign=WXPay";
                                                    }
                                                    // The appid is saved to preferences only when it is
                                                    // non-empty. registerApp below is still called with
                                                    // whatever was parsed.
                                                    if (!StringTools.isNull(appId)) {
                                                        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("PREF_WX_APP_ID", appId);
                                                    }
                                                    api.registerApp(appId);

                                                    PayReq req = new PayReq();
                                                    req.appId = appId;
                                                    req.partnerId = partnerId;
                                                    req.prepayId = prepayId;
                                                    req.nonceStr = nonceStr;
                                                    req.timeStamp = timeStamp;
                                                    req.packageValue = packageValue;
                                                    req.sign = sign;

                                                    LogTools.info(ActivityRechargeWxpay.class, "req:" + GsonTools.toJson(req));
                                                    // Launches WeChat with the signed request. This
                                                    // screen closes only when a DataChangeEvent named
                                                    // wx_pay_success arrives in onEventMainThread, not
                                                    // on return from sendReq.
                                                    api.sendReq(req);
                                                } else {
                                                    Toast.makeText(ActivityRecharge.this, "统一下单失败：" + msg, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void apiResponse(String tag, ReturnData result) {}
                                });
                            }else  {
                                fuiouWx(dto.getDatas().getOrder_no());
                            }

                        } else {
                            Toast.makeText(ActivityRecharge.this, "生成订单失败："+dto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData result) {
            }
        });


    }

    /**
     * Uses EventBus's default delivery, so it runs on the posting thread. The work is posted to
     * handle, which was created with the activity on the main thread, so finish() runs there. The
     * Thread object is used only as a Runnable, and its super.run() does nothing.
     */
    @Subscribe
    public void onEventMainThread(final DataChangeEvent event) {
        if(event!=null){
            handle.post(new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Only a wx_pay_success event closes the screen, after clearing PREF_IS_NEW;
                    // all other event names are ignored.
                    if("wx_pay_success".equals(event.getDataName())){
                        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW",false);
                        finish();
                    }
                }
            });

        }
    }

    // 支付宝支付
    @SuppressLint("HandlerLeak")
    private Handler handle=new Handler(){
        // Receives the result map from the worker thread started in alipay(). Only SDK_PAY_FLAG
        // messages are handled.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Map<String, Object> param = new HashMap<String, Object>();
                        // Success sends an "order_success" analytics event tagged as alipay,
                        // clears PREF_IS_NEW and closes the screen. Any other status keeps the
                        // screen open and shows the SDK memo.
                        param.put("pay_method", "alipay");
                        MobclickAgent.onEventObject(ActivityRecharge.this, "order_success", param);
                        Toast.makeText(ActivityRecharge.this,"支付宝支付成功",Toast.LENGTH_LONG).show();

                        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW",false);
                        finish();
                    } else {
                        Toast.makeText(ActivityRecharge.this,"支付宝支付失败："+payResult.getMemo(),Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Creates the server order with a null amount, unlike wxPay, and takes the channel from the
     * reply's pay_type field.
     */
    public void aliPay(){
        mCallApiService.genOrder(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "6", null, rechargeItem.getId()+"", new HttpThirdApiResponseCallback() {
            public void apiResponse(final String tag, final String result) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.e("网络请求结果========",result);

                        BaseOrderDto dto= GsonUtil.GsonToBean(result, BaseOrderDto.class);
                        if (dto.getStatus()==1) {
                            // Pay_type "fuiou" sends the order to the Fuiou SDK using
                            // curFuPayType. Any other value fetches a signed order string and uses
                            // the Alipay SDK directly.
                            if (dto.getDatas().getPay_type().equals("fuiou")){

                                fuiou(dto.getDatas().getOrder_no());

                            }else{

                                alipay(dto.getDatas().getOrder_no());
                            }
                        } else {
                            Toast.makeText(ActivityRecharge.this, "生成订单失败："+dto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData result) {
            }
        });

    }

    /**
     * Asks the server for Fuiou order parameters, then builds a FUPayParamModel and starts the
     * Fuiou SDK on the main thread. Its callback only shows a toast, so unlike the Alipay handler
     * it neither clears PREF_IS_NEW nor finishes.
     */
    public void fuiou(String orderno){
        mCallApiService.genFuiouOrder(orderno, new HttpThirdApiResponseCallback() {

            @Override
            public void apiResponse(String tag, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject res = GsonTools.fromJson(result, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(res, "status");
                        String msg = GsonTools.parseJsonNodeAsString(res, "msg");

                        // On status 1, the datas object supplies the order number, merchant code,
                        // notify URL and order token used for the model below.
                        if (status != null && status.equals(1)) {

                            JsonObject obj = GsonTools.parseJsonNodeAsObject(res, "datas");
                            String order_no=GsonTools.parseJsonNodeAsString(obj,"order_no");

                            String mchnt_cd_str=GsonTools.parseJsonNodeAsString(obj,"mchnt_cd");
                            String notify_url=GsonTools.parseJsonNodeAsString(obj,"notify_url");
                            String order_token=GsonTools.parseJsonNodeAsString(obj,"order_token");

                            FUPayParamModel payParamModel = new FUPayParamModel();
                            //必须参数
                            payParamModel.mchntCd = mchnt_cd_str;//富友商户号
                            // getTimeNum gives yyyyMMddHHmmss text, so its first eight characters
                            // are the year-month-day part this field expects.
                            payParamModel.orderDate =(TimeTools.getTimeNum(System.currentTimeMillis())).substring(0,8);//订单日期格式：yyyyMMdd 年月日必填
                            // The amount is recomputed here from rechargeItem, not taken from the
                            // server reply. A real price of 12.5 gives 1250 cents.
                            payParamModel.orderAmt = (long)(rechargeItem.getRealMoney()*100); //订单金额 注意单位为分，比如1元则金额为100
                            payParamModel.orderId = order_no;  //订单号
                            payParamModel.backNotifyUrl = notify_url;//商户后台的回调地址
                            payParamModel.goodsName = "满软件Vip服务"+order_no;//商品名字
                            payParamModel.goodsDetail =  payParamModel.goodsName;//商品描述
                            payParamModel.orderTmStart = TimeTools.getTimeNum(System.currentTimeMillis()); //订单开始时间，格式为yyyyMMddHHmmss
                            // The end time is the current time plus 2 × 60 × 60 × 1000 = 7,200,000
                            // ms, a two-hour payment window measured from when this line runs.
                            payParamModel.orderTmEnd =   TimeTools.getTimeNum(System.currentTimeMillis()+2*60*60*1000L); //订单结束时间
                            payParamModel.userId =   CallBackPreferencesWrapper.getInstance().getPhoneNumber(); //用户唯一id标识
                            payParamModel.topTitleName = "订单支付"; //页面标题

                            payParamModel.subMchntCd = mchnt_cd_str;
                            payParamModel.supportBankCardType = 0; // 0 储蓄卡+信用卡 1 储蓄卡
                            payParamModel.isBankH5PayEnable = true; // 是否使用银行H5支付
                            payParamModel.isHideQueryDialog = true; // 支付成功后，是否直接跳转到商户页面，而不显示等待作为
                            payParamModel.miniprogramType = "2"; //微信小程序跳转环境，0 开发环境 1 体验环境，2正式环境 不填默认正式环境，仅在支付方式为微信小程序支付时必填

                            // Global SDK settings: production environment and the Fuiou result
                            // page enabled. They are applied again on every call, before the
                            // payment starts.
                            FUPaySDK.setPayEnvType(EnvType.PRO);
                            //支付回调
                            FUPayCallBack fuPayCallBack = new FUPayCallBack() {
                                @Override
                                public void payResultCallBack(boolean isSuc ,String msg, String code) {
                                    // Success shows a fixed message. Failure shows the SDK's code
                                    // and msg, for example "支付失败，code:X, msg:Y".
                                    final String errMsg = isSuc ? "支付成功" : "支付失败，code:" + code + ", msg:" + msg;

                                    Toast.makeText(ActivityRecharge.this, errMsg + "", Toast.LENGTH_LONG).show();
                                }
                            };
                            FUPaySDK.setShowFUResultView(true);//支付返回是不显示结果页面，默认不显示，由商户决定还是自己决定是否显示结果页
                            payParamModel.order_token=order_token;
                            // The SDK launch is posted 100 ms later on the main looper instead of
                            // being run inline from the callback.
                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FUPaySDK.startPayType(ActivityRecharge.this, curFuPayType, payParamModel, fuPayCallBack);
                                }
                            }, 100);

                        } else {
                            // An empty server msg is replaced with a generic server-error text so
                            // the toast always has a reason.
                            if (StringTools.isNull(msg)) {
                                msg="服务器错误";
                            }
                            Toast.makeText(ActivityRecharge.this, "生成订单失败："+msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData result) {

            }
        });
    }

    /**
     * Fetches the signed Alipay order string for orderNo, then runs the Alipay SDK on a new thread
     * and reports back through handle.
     */
    public void alipay(String  orderNo){
        mCallApiService.getAlipayOrderInfo(orderNo, new HttpThirdApiResponseCallback() {
            public void apiResponse(final String tag, final String result) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // If the reply does not parse as a JSON object, the raw reply text itself
                        // is used as the order string.
                        String orderInfo=result;

                        JsonObject json=GsonTools.fromJson(result,JsonObject.class);
                        if (json!=null){
                            orderInfo=GsonTools.parseJsonNodeAsString(json,"datas");
                            Integer status = GsonTools.parseJsonNodeAsInt(json, "status");
                            String msg = GsonTools.parseJsonNodeAsString(json, "msg");
                            // A status other than 1 blanks the order string and shows the server
                            // msg.
                            if (status == null || !status.equals(1)) {
                                orderInfo="";
                                Toast.makeText(ActivityRecharge.this, "获取订单失败：" + msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        try {

                            final String fOrderInfo=orderInfo;
                            // payV2 returns only when the Alipay flow ends, so it runs on a
                            // separate thread. Its result map is wrapped in a SDK_PAY_FLAG Message
                            // for handle.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ActivityRecharge.this);
                                    Map<String, String> result = alipay.payV2(fOrderInfo, true);

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    handle.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }catch (Exception ex){
                            Toast.makeText(ActivityRecharge.this, "您还未安装支付宝，请先安装支付宝！", Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData result) {

            }
        });
    }

    /**
     * Same Fuiou setup as fuiou(), but it also initialises the SDK's WeChat API and always
     * launches the WeChat mini-program pay type. Its callback likewise only shows a toast.
     */
    public void fuiouWx(String orderno){
        mCallApiService.genFuiouOrder(orderno, new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String result) {
                runOnUiThread(() -> {
                    JsonObject res = GsonTools.fromJson(result, JsonObject.class);
                    Integer status = GsonTools.parseJsonNodeAsInt(res, "status");
                    String msg = GsonTools.parseJsonNodeAsString(res, "msg");
                    // As in fuiou(), status 1 is the only success value. The datas fields and the
                    // recomputed amount in cents feed the payment model.
                    if (status != null && status.equals(1)) {
                        JsonObject obj = GsonTools.parseJsonNodeAsObject(res, "datas");
                        String order_no=GsonTools.parseJsonNodeAsString(obj,"order_no");
                        String mchnt_cd_str=GsonTools.parseJsonNodeAsString(obj,"mchnt_cd");
                        String notify_url=GsonTools.parseJsonNodeAsString(obj,"notify_url");
                        String order_token=GsonTools.parseJsonNodeAsString(obj,"order_token");

                        FUPayParamModel payParamModel = new FUPayParamModel();
                        //必须参数
                        payParamModel.mchntCd = mchnt_cd_str;//富友商户号
                        payParamModel.orderDate =(TimeTools.getTimeNum(System.currentTimeMillis())).substring(0,8);//订单日期格式：yyyyMMdd 年月日必填
                        payParamModel.orderAmt = (long)(rechargeItem.getRealMoney()*100); //订单金额 注意单位为分，比如1元则金额为100
                        payParamModel.orderId = order_no;  //订单号
                        payParamModel.backNotifyUrl =notify_url;//商户后台的回调地址
                        payParamModel.goodsName = "满软件Vip服务"+order_no;//商品名字
                        payParamModel.goodsDetail =  payParamModel.goodsName;//商品描述
                        payParamModel.orderTmStart = TimeTools.getTimeNum(System.currentTimeMillis()); //订单开始时间，格式为yyyyMMddHHmmss
                        payParamModel.orderTmEnd =   TimeTools.getTimeNum(System.currentTimeMillis()+2*60*60*1000L); //订单结束时间
                        payParamModel.userId =   CallBackPreferencesWrapper.getInstance().getPhoneNumber(); //用户唯一id标识
                        payParamModel.topTitleName = "订单支付";
                        //页面标题
                        payParamModel.subMchntCd = mchnt_cd_str;
                        payParamModel.supportBankCardType = 0; // 0 储蓄卡+信用卡 1 储蓄卡
                        payParamModel.isBankH5PayEnable = true; // 是否使用银行H5支付
                        payParamModel.isHideQueryDialog = true; // 支付成功后，是否直接跳转到商户页面，而不显示等待作为
                        payParamModel.miniprogramType = "2"; //微信小程序跳转环境，0 开发环境 1 体验环境，2正式环境 不填默认正式环境，仅在支付方式为微信小程序支付时必填
                        FUPaySDK.setPayEnvType(EnvType.PRO);
                        // The SDK's WeChat API must be set before startPayType for the
                        // mini-program type used below.
                        FUPaySDK.initWXApi("YOUR_WX_APP_ID");//微信app支付必填
                        //支付回调
                        FUPayCallBack fuPayCallBack = new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuc ,String msg, String code) {
                                final String errMsg = isSuc ? "支付成功" : "支付失败，code:" + code + ", msg:" + msg;
                                Toast.makeText(ActivityRecharge.this, errMsg + "", Toast.LENGTH_LONG).show();
                            }
                        };
                        FUPaySDK.setShowFUResultView(true);//支付返回是不显示结果页面，默认不显示，由商户决定还是自己决定是否显示结果页
                        payParamModel.order_token=order_token;
                        // The payment starts 100 ms later on the main looper with the fixed
                        // WX_MINI_PROGRAM type.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FUPaySDK.startPayType(ActivityRecharge.this, FUPayType.WX_MINI_PROGRAM, payParamModel, fuPayCallBack);
                            }
                        }, 100);

                    } else {
                        if (StringTools.isNull(msg)) {
                            msg="服务器错误";
                        }
                        Toast.makeText(ActivityRecharge.this, "生成订单失败："+msg, Toast.LENGTH_SHORT).show();
                    }

                });
            }

            @Override
            public void apiResponse(String tag, ReturnData result) {

            }
        });
    }

}
