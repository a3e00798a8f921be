/*
 * Abstract binding that exposes three views, an ImageView, a LinearLayout and a TextView, as
 * public final fields set once in the constructor.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRechargeReBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivXy;

  @NonNull
  public final LinearLayout layoutXy;

  @NonNull
  public final TextView tvXy;

  /**
   * View arguments arrive in the order image, layout, text; subclasses must pass them in that
   * order.
   */
  protected ActivityRechargeReBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivXy, LinearLayout layoutXy, TextView tvXy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivXy = ivXy;
    this.layoutXy = layoutXy;
    this.tvXy = tvXy;
  }
}
