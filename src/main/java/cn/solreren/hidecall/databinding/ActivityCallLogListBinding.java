/*
 * Abstract binding that keeps a ListView and a TextView from its layout as public final fields,
 * set once by the constructor.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCallLogListBinding extends ViewDataBinding {
  @NonNull
  public final ListView listCallLog;

  @NonNull
  public final TextView tvEmpty;

  /**
   * A subclass supplies listCallLog before tvEmpty; their types differ, so swapping them fails to
   * compile.
   */
  protected ActivityCallLogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listCallLog, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listCallLog = listCallLog;
    this.tvEmpty = tvEmpty;
  }
}
