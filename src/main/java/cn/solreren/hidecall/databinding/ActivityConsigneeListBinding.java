/*
 * Gives typed access to the consignee list layout: the unlock button, an empty-state layout, the
 * list, the refresh container and the title bar. It also holds one bindable variable, the
 * ConsigneeListActivity that the layout's expressions read. The concrete subclass supplies the
 * views in its constructor and implements setActivity to store the activity and schedule a rebind.
 * The static inflate and bind overloads create or wrap the R.layout.activity_consignee_list tree,
 * and those without a component use DataBindingUtil's default.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solreren.hidecall.R;

import com.tzh.mylibrary.shapeview.ShapeTextView;
import com.tzh.mylibrary.view.XAppTitleBar;
import com.tzh.mylibrary.view.XSmartRefreshLayout;

import talvimex.sip.ui.message.ConsigneeListActivity;

public abstract class ActivityConsigneeListBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnUnlock;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final XSmartRefreshLayout smartLayout;

  @NonNull
  public final XAppTitleBar titleBar;

  /**
   * Written only through setActivity and read by getActivity; it may be null, and the subclass's
   * click handler checks for that.
   */
  @Bindable
  protected ConsigneeListActivity mActivity;

  protected ActivityConsigneeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnUnlock, LinearLayout layoutNoData, RecyclerView recycleView,
      XSmartRefreshLayout smartLayout, XAppTitleBar titleBar) {
    // _localFieldCount is the number of observable fields tracked; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnlock = btnUnlock;
    this.layoutNoData = layoutNoData;
    this.recycleView = recycleView;
    this.smartLayout = smartLayout;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the activity in mActivity and mark the binding dirty so the layout's
   * expressions see the new value.
   */
  public abstract void setActivity(@Nullable ConsigneeListActivity activity);

  @Nullable
  public ConsigneeListActivity getActivity() {
    // Returns the activity last passed to setActivity, or null if none has been set.
    return mActivity;
  }

  @NonNull
  public static ActivityConsigneeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component applies when the caller has no custom binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsigneeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete class registered for this layout id, typed as this
    // abstract class.
    return ViewDataBinding.<ActivityConsigneeListBinding>inflateInternal(inflater, R.layout.activity_consignee_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsigneeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsigneeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so only the layout's own parameters apply to
    // its root.
    return ViewDataBinding.<ActivityConsigneeListBinding>inflateInternal(inflater, R.layout.activity_consignee_list, null, false, component);
  }

  public static ActivityConsigneeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsigneeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding built for this layout id extends this class.
    return (ActivityConsigneeListBinding)bind(component, view, R.layout.activity_consignee_list);
  }
}
