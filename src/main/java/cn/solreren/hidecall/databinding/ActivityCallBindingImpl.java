/*
 * Connects the call screen layout to the typed view fields of its base binding class. A static
 * table gives each view id a fixed slot. mapBindings fills a 13-slot array from the inflated tree,
 * and the private constructor casts each slot into the matching superclass field. The layout
 * declares no variables or expressions, so the dirty-flag cycle only records that a rebind is
 * pending and then clears it.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

public class ActivityCallBindingImpl extends ActivityCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is kept for the root LinearLayout and ids use slots 1 to 12, so the array size
        // passed to mapBindings is 13; renumbering here means changing the casts in the private
        // constructor too.
        sViewsWithIds.put(R.id.contact_photo, 1);
        sViewsWithIds.put(R.id.contact_name_display_name, 2);
        sViewsWithIds.put(R.id.contact_name_sip_address, 3);
        sViewsWithIds.put(R.id.text_call_location, 4);
        sViewsWithIds.put(R.id.call_status_text, 5);
        sViewsWithIds.put(R.id.call_action_bar, 6);
        sViewsWithIds.put(R.id.call_image_btn, 7);
        sViewsWithIds.put(R.id.layout_call_control, 8);
        sViewsWithIds.put(R.id.layout_speaker, 9);
        sViewsWithIds.put(R.id.btn_speaker, 10);
        sViewsWithIds.put(R.id.tv_speaker, 11);
        sViewsWithIds.put(R.id.endButton, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and stores each view whose id is in sViewsWithIds at that id's
        // slot; sIncludes is null because the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass parameter
        // order, not slot order: slot 10 (btn_speaker) is passed first and slot 11 (tv_speaker)
        // last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (talvimex.sip.ui.utils.MarqueeTextView) bindings[5]
            , (talvimex.sip.ui.utils.MarqueeTextView) bindings[2]
            , (talvimex.sip.ui.utils.MarqueeTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (talvimex.sip.ui.utils.MarqueeTextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so a later lookup for that view returns
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag is the whole state here: 0x1 means pending, 0 means bound.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several
        // invalidations collapse into one pass.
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
            // There are no variables, so every id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass;
            // afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
