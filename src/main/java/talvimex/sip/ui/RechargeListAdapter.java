/*
 * Lists RechargeItem entries as rows, each showing a name and a price with the ￥ sign and two
 * decimals. A tap on a row hands that item to the IOnItemClick callback.
 */
package talvimex.sip.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.solreren.hidecall.databinding.AdapterRechargeListBinding;
import cn.solreren.hidecall.models.RechargeItem;

import com.call.myyb.R;

import java.util.List;
import java.util.Locale;

public class RechargeListAdapter extends BaseAdapter {
    public interface IOnItemClick {
        void onItemClicked(RechargeItem item);
    }

    private final Context mContext;
    private final List<RechargeItem> mList;
    private final IOnItemClick mOnItemClick;

    public RechargeListAdapter(Context context, List<RechargeItem> list, IOnItemClick onItemClick) {
        mContext = context;
        mList = list;
        mOnItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated through data binding, so a recycled row can get its binding back
        // with getBinding.
        AdapterRechargeListBinding b = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_recharge_list, parent, false)
                : DataBindingUtil.getBinding(convertView);
        RechargeItem item = mList.get(position);
        b.tvName.setText(item.getName());
        // Locale.US keeps the decimal point fixed whatever the device language. For example, 12.5
        // shows as "￥12.50".
        b.tvPrice.setText(String.format(Locale.US, "￥%.2f", item.getRealMoney()));
        // The click listener is set on every bind, so a recycled row always reports the item it
        // shows now, not an earlier one.
        b.getRoot().setOnClickListener(v -> mOnItemClick.onItemClicked(item));
        return b.getRoot();
    }
}
