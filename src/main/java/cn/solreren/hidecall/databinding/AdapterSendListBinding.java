/*
 * Base binding type for an item layout that exposes no named views or variables beyond the root.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AdapterSendListBinding extends ViewDataBinding {
  protected AdapterSendListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
