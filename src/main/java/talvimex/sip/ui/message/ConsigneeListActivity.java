/*
 * Screen whose layout is bound to the activity itself, so the layout can call its public methods.
 * unlock switches the home screen to the recharges tab when the home screen is running, then
 * closes this screen in either case; initData loads nothing.
 */
package talvimex.sip.ui.message;

import cn.solreren.hidecall.databinding.ActivityConsigneeListBinding;

import com.call.myyb.R;

import talvimex.sip.ui.BaseActivity;
import talvimex.sip.ui.TabHomeActivity;

public class ConsigneeListActivity extends BaseActivity<ActivityConsigneeListBinding> {

    public ConsigneeListActivity() {
        super(R.layout.activity_consignee_list);
    }

    @Override
    protected void initView() {
        binding.setActivity(this);
    }

    @Override
    protected void initData() {
    }

    public void unlock() {
        if (TabHomeActivity.getInstance() != null) {
            TabHomeActivity.getInstance().selectRechargesTab();
        }
        finish();
    }
}
