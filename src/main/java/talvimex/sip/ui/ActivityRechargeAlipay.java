/*
 * Lets the user type a recharge amount and pays it through the Alipay SDK. A click on the OK
 * button parses the text into a positive double and hands it to payV2. payV2 builds and signs the
 * order string, then runs PayTask on a new thread, since that call blocks until the payment flow
 * ends. The result map comes back to the main thread as an SDK_PAY_FLAG message on the handler.
 * There its status code picks either a success toast that clears the PREF_IS_NEW preference, or a
 * failure toast showing the memo.
 */
package talvimex.sip.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.solreren.alipay.OrderInfoUtil2_0;
import cn.solreren.alipay.PayResult;
import cn.solreren.hidecall.databinding.ActivityRechargeAlipayBinding;

import com.alipay.sdk.app.PayTask;
import com.call.myyb.R;

import java.util.Map;

import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

/**
 * 支付宝2.0支付
 */
public class ActivityRechargeAlipay extends BaseActivity<ActivityRechargeAlipayBinding> implements View.OnClickListener {

    private EditText etAmount;
    /**
     * Tag for messages that carry a PayTask result map; handleMessage ignores every other what
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built with no Looper argument on the thread that constructs the activity, which is the main
     * thread, so handleMessage may show toasts while the pay thread only posts to it.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ActivityRechargeAlipay.this, "支付成功", Toast.LENGTH_LONG).show();
                        // Only status 9000 clears PREF_IS_NEW; any other status, including a null
                        // one, goes to the failure toast with the memo.
                        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue(
                                "PREF_IS_NEW", false);
                    } else {
                        Toast.makeText(ActivityRechargeAlipay.this, "支付失败：" + payResult.getMemo(), Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    public ActivityRechargeAlipay() {
        super(R.layout.activity_recharge_alipay);
    }

    @Override
    protected void initView() {
        viewInit();
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("支付宝充值");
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
                    new TalvimexDialog(ActivityRechargeAlipay.this, null, getString(R.string.recharge_dg_title),
                            "充值金额不能为空！", true, false, false).show();
                    etAmount.requestFocus();
                    return;
                }

                // A parse failure is swallowed and leaves amount at 0, so text such as "abc" is
                // caught by the amount <= 0 check below instead of throwing.
                double amount = 0;
                try {
                    amount = Double.parseDouble(strAmount);
                } catch (Exception ex) {
                }

                // Zero, negative and unparseable input all stop here; any positive value, for
                // example 0.5, goes on to payV2.
                if (amount <= 0) {
                    new TalvimexDialog(ActivityRechargeAlipay.this, null, getString(R.string.recharge_dg_title),
                            "充值金额不能小于1！", true, false, false).show();
                    etAmount.requestFocus();
                    return;
                }

                payV2(amount);
                break;
            }
        }
    }

    /**
     * 支付宝支付业务
     * 
     * @param amount 充值金额
     */
    public void payV2(double amount) {
        // The same flag goes to both buildOrderParamMap and getSign, so the map and its signature
        // get one signing mode.
        boolean rsa2 = false;
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("", getString(R.string.app_name) + "充值",
                getString(R.string.app_name) + "充值", amount, rsa2);
        // orderParam is the unsigned parameter string; the signature is appended after an & to
        // form the full order string the SDK is given.
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = "";
        try {
            // The catch below only covers exceptions thrown on this thread, such as from getSign
            // or starting the thread; anything thrown inside PayTask happens on the pay thread.
            String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
            final String orderInfo = orderParam + "&" + sign;
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // The true argument asks the SDK to show its loading view; payV2 returns the
                    // result map only when the payment flow has finished.
                    PayTask alipay = new PayTask(ActivityRechargeAlipay.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    // The result goes back through handle so that the toasts and the preference
                    // write run in handleMessage on the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handle.sendMessage(msg);
                }
            };

            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        catch (Exception ex) {
            Toast.makeText(this, "您还未安装支付宝，请先安装支付宝！", Toast.LENGTH_LONG).show();
        }
    }
}
