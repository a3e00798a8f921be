/*
 * Binding for a layout mapped to a single root FrameLayout, with no variables and no observed
 * fields. The public constructor builds a one-element bindings array, and the private constructor
 * stores element 0 and flags the binding dirty. executeBindings clears that flag without any view
 * update.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class ActivityPayBindingImpl extends ActivityPayBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    /**
     * Starts as all ones, then invalidateAll in the constructor leaves only bit 0x1 set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
    /**
     * No fields are observed (count 0 in the constructor), so there is never a change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override
    protected void executeBindings() {
        synchronized(this) { mDirtyFlags = 0; }
    }
}
