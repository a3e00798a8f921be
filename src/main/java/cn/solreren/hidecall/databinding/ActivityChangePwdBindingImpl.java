/*
 * Fills the four change-password views into the typed fields of the base class. The static table
 * maps the four ids to slots 1 to 4, leaving slot 0 for the root LinearLayout, so mapBindings
 * fills 5 slots. There are no variables or expressions, so invalidateAll sets a single pending
 * flag and executeBindings clears it.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

public class ActivityChangePwdBindingImpl extends ActivityChangePwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the casts in the private constructor below.
        sViewsWithIds.put(R.id.et_old_pwd, 1);
        sViewsWithIds.put(R.id.et_new_pwd, 2);
        sViewsWithIds.put(R.id.et_new_pwd_cfm, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChangePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChangePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4 (btn_ok) goes
        // first as btnOk and slot 1 (et_old_pwd) goes last as etOldPwd.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping, now that the root view is held in a
        // field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // No variable exists in this layout, so any id yields true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
