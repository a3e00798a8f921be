/*
 * Binds a layout that holds 51 id'd views under a LinearLayout root. The static table gives each
 * view id a slot, and mapBindings fills an array of 52 views from the root. The private
 * constructor then casts slots 1 to 51 into the base class fields in slot order. There are no
 * variables or expressions, so after construction requests a rebind, executeBindings only clears
 * the dirty flag.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

public class ActivityDialerBindingImpl extends ActivityDialerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot here must equal the bindings index cast for the same view in the constructor;
        // renumbering one entry means renumbering its cast too.
        sViewsWithIds.put(R.id.Dialer, 1);
        sViewsWithIds.put(R.id.SipUri, 2);
        sViewsWithIds.put(R.id.btn_add_contact, 3);
        sViewsWithIds.put(R.id.dial_contactlist, 4);
        sViewsWithIds.put(R.id.dialoldcalllist, 5);
        sViewsWithIds.put(R.id.edit_input_number, 6);
        sViewsWithIds.put(R.id.fast_position, 7);
        sViewsWithIds.put(R.id.fast_scroller, 8);
        sViewsWithIds.put(R.id.layout_banner_id, 9);
        sViewsWithIds.put(R.id.layout_calllogs, 10);
        sViewsWithIds.put(R.id.layout_contacts, 11);
        sViewsWithIds.put(R.id.layout_input, 12);
        sViewsWithIds.put(R.id.layout_red, 13);
        sViewsWithIds.put(R.id.layout_title, 14);
        sViewsWithIds.put(R.id.listView, 15);
        sViewsWithIds.put(R.id.marquee, 16);
        sViewsWithIds.put(R.id.red_sign, 17);
        sViewsWithIds.put(R.id.search_del, 18);
        sViewsWithIds.put(R.id.search_icon, 19);
        sViewsWithIds.put(R.id.tv_calllogs, 20);
        sViewsWithIds.put(R.id.tv_contacts, 21);
        sViewsWithIds.put(R.id.tv_red_strategy, 22);
        sViewsWithIds.put(R.id.tv_red_title, 23);
        // v_a through v_z take slots 24 to 51, with v_list at 36 and v_pound at 41 in between, so
        // the letters are not contiguous.
        sViewsWithIds.put(R.id.v_a, 24);
        sViewsWithIds.put(R.id.v_b, 25);
        sViewsWithIds.put(R.id.v_c, 26);
        sViewsWithIds.put(R.id.v_d, 27);
        sViewsWithIds.put(R.id.v_e, 28);
        sViewsWithIds.put(R.id.v_f, 29);
        sViewsWithIds.put(R.id.v_g, 30);
        sViewsWithIds.put(R.id.v_h, 31);
        sViewsWithIds.put(R.id.v_i, 32);
        sViewsWithIds.put(R.id.v_j, 33);
        sViewsWithIds.put(R.id.v_k, 34);
        sViewsWithIds.put(R.id.v_l, 35);
        sViewsWithIds.put(R.id.v_list, 36);
        sViewsWithIds.put(R.id.v_m, 37);
        sViewsWithIds.put(R.id.v_n, 38);
        sViewsWithIds.put(R.id.v_o, 39);
        sViewsWithIds.put(R.id.v_p, 40);
        sViewsWithIds.put(R.id.v_pound, 41);
        sViewsWithIds.put(R.id.v_q, 42);
        sViewsWithIds.put(R.id.v_r, 43);
        sViewsWithIds.put(R.id.v_s, 44);
        sViewsWithIds.put(R.id.v_t, 45);
        sViewsWithIds.put(R.id.v_u, 46);
        sViewsWithIds.put(R.id.v_v, 47);
        sViewsWithIds.put(R.id.v_w, 48);
        sViewsWithIds.put(R.id.v_x, 49);
        sViewsWithIds.put(R.id.v_y, 50);
        sViewsWithIds.put(R.id.v_z, 51);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDialerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is slot 0 for the root plus the 51 mapped ids; the array must be at least that large
        // for bindings[51] to be read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityDialerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order, 1 to 51, and must match the base constructor's parameter order.
        // Most letter slots are TextViews, but slot 9 is a plain View and slot 36 a FrameLayout. A
        // layout view of any other type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (talvimex.sip.ui.utils.Numpad) bindings[1]
            , (talvimex.sip.ui.utils.AddressText) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (android.widget.ListView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (talvimex.sip.ui.utils.QuickAlphabeticBar) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.tzh.mylibrary.shapeview.ShapeConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ListView) bindings[15]
            , (com.stx.xmarqueeview.XMarqueeView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.tzh.mylibrary.shapeview.ShapeTextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag; setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set; it replaces the field's all-ones starting value.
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
        // Always reports success and keeps nothing, since this binding has no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag is the whole bind step.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
