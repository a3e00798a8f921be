/*
 * Shows the saved call log as a simple list. CallLogManager.getCallLogs supplies one map per row,
 * and each map's item_name, item_number and item_date values fill the row's three text views. The
 * data is read once in initData, and the empty view shows while the list has no rows.
 */
package talvimex.sip.ui;

import android.widget.SimpleAdapter;

import cn.solreren.hidecall.databinding.ActivityCallLogListBinding;

import com.call.myyb.R;

import talvimex.sip.utils.CallLogManager;

public class ActivityCallLogList extends BaseActivity<ActivityCallLogListBinding> {
	public ActivityCallLogList() {
		super(R.layout.activity_call_log_list);
	}

	@Override
	protected void initView() {
		setMyTitle("通话记录");
		showBackButton();
		binding.listCallLog.setEmptyView(binding.tvEmpty);
	}

	@Override
	protected void initData() {
		binding.listCallLog.setAdapter(new SimpleAdapter(this, CallLogManager.getCallLogs(this), R.layout.call_log_list_item,
				new String[]{"item_name", "item_number", "item_date"}, new int[]{R.id.call_log_name, R.id.call_log_number, R.id.call_log_date}));
	}
}
