/*
 * Wires the consignee list layout. The root ConstraintLayout takes slot 0, the unlock button slot
 * 1, and the id table slots 2 to 5, so mapBindings fills 6 slots. One click listener, created once
 * with source id 1, forwards unlock-button clicks to _internalCallbackOnClick, which calls unlock
 * on whatever activity is set at that moment. setActivity sets flag bit 0 and invalidateAll sets
 * bit 1. executeBindings attaches the listener only when bit 1 is set, because the listener reads
 * the activity at click time and not at bind time.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

import talvimex.sip.ui.message.ConsigneeListActivity;

public class ActivityConsigneeListBindingImpl extends ActivityConsigneeListBinding implements cn.solreren.hidecall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // btnUnlock has no entry here; mapBindings still puts it in slot 1 because it carries a
        // binding expression in the layout.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.smart_layout, 3);
        sViewsWithIds.put(R.id.recycle_view, 4);
        sViewsWithIds.put(R.id.layout_no_data, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback8;

    public ActivityConsigneeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityConsigneeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tzh.mylibrary.shapeview.ShapeTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.tzh.mylibrary.view.XSmartRefreshLayout) bindings[3]
            , (com.tzh.mylibrary.view.XAppTitleBar) bindings[2]
            );
        // Clears the mapping tag from the button now that it is held as a field.
        this.btnUnlock.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, not bit 0, and that is the bit executeBindings tests before
                // attaching the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity; the same id is passed to notifyPropertyChanged in
        // setActivity.
        if (1 == variableId) {
            setActivity((ConsigneeListActivity) variable);
        }
        else {
            // A false result tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable ConsigneeListActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets bit 0, but executeBindings tests only bit 1, so a new activity does not
            // re-attach the listener; clicks simply read the new mActivity.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made while the pass runs
            // sets them again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        talvimex.sip.ui.message.ConsigneeListActivity activity = mActivity;
        // Example: after the constructor the flags are 0x2, so the listener is attached; after a
        // later setActivity alone they are 0x1, and this test fails.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnUnlock.setOnClickListener(mCallback8);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        talvimex.sip.ui.message.ConsigneeListActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // mActivity is read once into a local, so a setActivity(null) on another thread cannot
        // null it between this check and the call.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // A click before any activity is set does nothing.
            activity.unlock();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): activity.unlock
    flag mapping end*/
}
