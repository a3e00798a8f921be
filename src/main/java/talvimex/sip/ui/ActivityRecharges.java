/*
 * Shows recharge packages fetched from the server in a pull-to-refresh list, and links to the
 * Alipay and WeChat recharge screens. initView calls viewInit and then onRefresh, which empties
 * the item list and calls onLoadMore to fetch it again. initData wraps that same list in the
 * adapter, so appending to it and calling notifyDataSetChanged updates the view. onLoadMore's
 * callback parses the response and, on the UI thread, appends the items, stops both list
 * indicators and turns load-more off. Tapping an item opens ActivityRecharge with that item passed
 * as JSON.
 */
package talvimex.sip.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.solreren.hidecall.databinding.ActivityRechargesBinding;
import cn.solreren.hidecall.models.RechargeItem;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.call.myyb.R;
import com.external.xlistview.XListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecharges extends BaseActivity<ActivityRechargesBinding> implements View.OnClickListener,
        XListView.IXListViewListener {

    private View mEmptyView;
    private XListView mXList;

    private int mStart = 0;
    private int mSize = 10;

    private CallApiService mCallApiService = new CallApiService();

    /**
     * Given to the adapter in initData; onRefresh clears it and the load callback appends to it.
     */
    private List<RechargeItem> mRechargeItemList = new ArrayList<RechargeItem>();

    private RechargeListAdapter mRechargeListAdapter = null;
    /**
     * Null until the first response, so the header shows 无更新; it is set as soon as any response
     * arrives, so a failed request also counts as a refresh.
     */
    private Long lastRefreshTime = null;

    public ActivityRecharges() {
        super(R.layout.activity_recharges);
    }

    @Override
    protected void initView() {
        viewInit();
        // 加载充值套餐列表数据
        onRefresh();
    }

    @Override
    protected void initData() {
        mRechargeListAdapter =
                new RechargeListAdapter(ActivityRecharges.this, mRechargeItemList,
                        new RechargeListAdapter.IOnItemClick() {

                            @Override
                            public void onItemClicked(RechargeItem item) {
                                Intent i = new Intent(ActivityRecharges.this, ActivityRecharge.class);
                                // The whole RechargeItem is serialized into one JSON string under
                                // the data.id key.
                                i.putExtra("data.id", GsonTools.toJson(item));
                                startActivity(i);
                            }
                        });
        mXList.setAdapter(mRechargeListAdapter);
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        hideBackButton();
        findViewById(R.id.textView_recharge_alipay).setOnClickListener(this);
        findViewById(R.id.textView_recharge_wx).setOnClickListener(this);
        // 初始化充值套餐列表
        mXList = findViewById(R.id.xlist);
        // 设置上拉下拉
        mXList.setPullRefreshEnable(true);
        // 设置列表刷新监听
        mXList.setXListViewListener(this);
        mEmptyView = findViewById(R.id.tv_listview_empty);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_recharge_alipay:
                startActivity(new Intent(this, ActivityRechargeAlipay.class));
                break;
            case R.id.textView_recharge_wx:
                startActivity(new Intent(this, ActivityRechargeWxpay.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The time shown is that of the previous response, not of this refresh, because
        // lastRefreshTime changes only when a response comes in.
        if (lastRefreshTime == null) {
            mXList.setRefreshTime("无更新");
        }
        else {
            mXList.setRefreshTime(TimeTools.generateTimeStr(lastRefreshTime));
        }
        // 刷新数据
        mStart = 0;
        // Clearing first keeps the list from holding every package twice, since the load callback
        // appends rather than replaces.
        synchronized (mRechargeItemList) {
            mRechargeItemList.clear();
        }
        // The first refresh runs from initView, before initData sets the adapter.
        if (mRechargeListAdapter != null) {
            mRechargeListAdapter.notifyDataSetChanged();
        }
        // A full refresh is a reset of the list followed by the same fetch that load-more runs.
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        mCallApiService.getRechargeList(new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String sTag, ReturnData oReturnData) {
            }

            @Override
            public void apiResponse(String sTag, String content) {
                // 记录本次刷新时间
                lastRefreshTime = System.currentTimeMillis();
                // The JSON is parsed on the thread that delivers the callback; only the toasts and
                // the list updates are posted to the main thread.
                JsonObject jo = GsonTools.fromJson(content, JsonObject.class);
                Integer status = GsonTools.parseJsonNodeAsInt(jo, "status");
                String msg = GsonTools.parseJsonNodeAsString(jo, "msg");
                // A null or non-1 status still stops both indicators, so the pull header does not
                // stay in its refreshing state.
                if (status == null || !status.equals(1)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ActivityRecharges.this, "获取充值套餐失败：" + msg, Toast.LENGTH_SHORT).show();
                            mXList.stopRefresh();
                            mXList.stopLoadMore();
                        }
                    });
                    return;
                }
                // The array is serialized back to JSON and read into RechargeItem objects, with a
                // TypeToken supplying the generic List type.
                final JsonArray datas = GsonTools.parseJsonNodeAsArray(jo, "datas");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 生成最终数据
                        List<RechargeItem> rechargeItemList =
                                GsonTools.fromJson(GsonTools.toJson(datas), new TypeToken<List<RechargeItem>>() {
                                }.getType());
                        // A null result adds nothing. With zero items in the list, the list view
                        // is set to GONE at the end of this runnable; otherwise it is set to
                        // VISIBLE.
                        if (rechargeItemList != null) {
                            // New items are appended to the list that onRefresh emptied, and
                            // load-more is switched off after each response, so a fetch normally
                            // fills the list in one batch.
                            for (RechargeItem rechargeItem : rechargeItemList) {
                                mRechargeItemList.add(rechargeItem);
                            }
                        }

                        // 更新数据
                        mRechargeListAdapter.notifyDataSetChanged();
                        // 停止更新
                        mXList.stopRefresh();
                        // 停止加载
                        mXList.stopLoadMore();
                        // 禁用加载更多
                        mXList.setPullLoadEnable(false);
                        // 列表的显示和隐藏
                        mXList.setVisibility(mRechargeItemList == null || mRechargeItemList.size() <= 0 ? View.GONE
                                : View.VISIBLE);
                    }
                });
            }
        });
    }
}
