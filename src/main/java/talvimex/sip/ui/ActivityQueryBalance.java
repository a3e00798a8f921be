/*
 * Shows the stored phone number with its balance and validity, fetched through CallApiService as
 * soon as the view is set up. The string response is handled on the UI thread: a comma after the
 * first character splits it into balance and validity and stores user_type 1, otherwise the whole
 * text is the balance and user_type becomes 0. The recharge button switches the home screen to its
 * recharge tab and closes this screen, while the call-list row opens the call log.
 */
package talvimex.sip.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.solreren.hidecall.databinding.ActivityAccountInfoBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.call.myyb.R;
import com.zaldalor.mylibrary.util.user.SPUtil;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

/**
 * 余额
 */
public class ActivityQueryBalance extends BaseActivity<ActivityAccountInfoBinding> implements View.OnClickListener {
    private TextView tvNumber, tvBalance, tvValidate;
    private CallApiService mCallApiService = new CallApiService();

    public ActivityQueryBalance() {
        super(R.layout.activity_account_info);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Views must be looked up before query runs, because query writes straight into tvBalance
        // and tvValidate.
        viewInit();
        query();
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("话费查询");
        tvNumber = findViewById(R.id.tv_number);
        tvNumber.setText(CallBackPreferencesWrapper.getInstance().getPhoneNumber());
        tvBalance = findViewById(R.id.tv_balance);
        tvValidate = findViewById(R.id.tv_validate);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.layout_call_list).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // If no home instance is available, the screen still closes without switching
                // tabs.
                if (TabHomeActivity.getInstance() != null) {
                    TabHomeActivity.getInstance().selectRechargesTab();
                }
                finish();
                break;
            case R.id.layout_call_list:
                startActivity(new Intent(ActivityQueryBalance.this, ActivityCallLogList.class));
                break;
        }
    }

    private void query() {
        tvBalance.setText("正在查询...");
        tvValidate.setText("正在查询...");
        mCallApiService.getBalance(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "y", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String requestDef, String result) {
                // Views are updated through runOnUiThread so the result is applied on the main
                // thread whichever thread delivers it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result that StringTools.isNull treats as null or empty is shown as a
                        // network error and clears validity.
                        if (StringTools.isNull(result)) {
                            tvBalance.setText("网络错误");
                            tvValidate.setText("");
                        } else {
                            // Response is either "balance" or "balance,validity"
                            String separator = ",";
                            // The check is > 0, not >= 0, so a leading comma (",30") falls to the
                            // else branch and the whole text is shown as balance; "12.50,30" has
                            // its comma at index 5 and is split.
                            if (result.indexOf(separator) > 0) {
                                String balance = StringTools.getValue(result, "", separator);
                                String validity = StringTools.getValue(result, separator, "");
                                tvBalance.setText(balance);
                                tvValidate.setText(validity);
                                SPUtil.getInstance().putInt("user_type", 1);
                            } else {
                                tvBalance.setText(result);
                                tvValidate.setText("");
                                SPUtil.getInstance().putInt("user_type", 0);
                            }
                        }
                    }
                });
            }

            // The ReturnData overload is empty, so only the string response changes the screen.
            @Override
            public void apiResponse(String requestDef, ReturnData result) {

            }
        });
    }
}
