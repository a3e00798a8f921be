/*
 * Gives typed access to every view in the dialer layout that has an id: the numpad, the address
 * field, three lists, the search input and icons, the tab labels and layouts, a marquee, a
 * red-styled panel, and a set of single-letter TextViews with a fast scroller. All of these are
 * final fields set once by the protected constructor, which a concrete subclass calls after
 * mapping the inflated tree. The static inflate overloads build the tree from
 * R.layout.activity_dialer, and the bind overloads wrap a tree that is already inflated. Each
 * overload without a component parameter passes DataBindingUtil's default component.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

import com.stx.xmarqueeview.XMarqueeView;
import com.tzh.mylibrary.shapeview.ShapeConstraintLayout;
import com.tzh.mylibrary.shapeview.ShapeTextView;

import talvimex.sip.ui.utils.AddressText;
import talvimex.sip.ui.utils.Numpad;
import talvimex.sip.ui.utils.QuickAlphabeticBar;

public abstract class ActivityDialerBinding extends ViewDataBinding {
  @NonNull
  public final Numpad Dialer;

  @NonNull
  public final AddressText SipUri;

  @NonNull
  public final ImageButton btnAddContact;

  @NonNull
  public final ListView dialContactlist;

  @NonNull
  public final ListView dialoldcalllist;

  @NonNull
  public final EditText editInputNumber;

  @NonNull
  public final TextView fastPosition;

  @NonNull
  public final QuickAlphabeticBar fastScroller;

  /**
   * Typed as plain View, so using any method specific to the actual view class needs a cast.
   */
  @NonNull
  public final View layoutBannerId;

  @NonNull
  public final LinearLayout layoutCalllogs;

  @NonNull
  public final LinearLayout layoutContacts;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ShapeConstraintLayout layoutRed;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ListView listView;

  @NonNull
  public final XMarqueeView marquee;

  @NonNull
  public final AppCompatImageView redSign;

  @NonNull
  public final ImageView searchDel;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvCalllogs;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final ShapeTextView tvRedStrategy;

  @NonNull
  public final TextView tvRedTitle;

  /**
   * vA through vZ are 26 TextView fields; vList, a FrameLayout, and vPound are declared among them
   * in name order.
   */
  @NonNull
  public final TextView vA;

  @NonNull
  public final TextView vB;

  @NonNull
  public final TextView vC;

  @NonNull
  public final TextView vD;

  @NonNull
  public final TextView vE;

  @NonNull
  public final TextView vF;

  @NonNull
  public final TextView vG;

  @NonNull
  public final TextView vH;

  @NonNull
  public final TextView vI;

  @NonNull
  public final TextView vJ;

  @NonNull
  public final TextView vK;

  @NonNull
  public final TextView vL;

  @NonNull
  public final FrameLayout vList;

  @NonNull
  public final TextView vM;

  @NonNull
  public final TextView vN;

  @NonNull
  public final TextView vO;

  @NonNull
  public final TextView vP;

  @NonNull
  public final TextView vPound;

  @NonNull
  public final TextView vQ;

  @NonNull
  public final TextView vR;

  @NonNull
  public final TextView vS;

  @NonNull
  public final TextView vT;

  @NonNull
  public final TextView vU;

  @NonNull
  public final TextView vV;

  @NonNull
  public final TextView vW;

  @NonNull
  public final TextView vX;

  @NonNull
  public final TextView vY;

  @NonNull
  public final TextView vZ;

  /**
   * Parameters are in name order, with uppercase names first: Dialer and SipUri come before
   * btnAddContact, and vList falls between vL and vM. A subclass must pass its casts in exactly
   * this order, because many neighbouring parameters share a type and a swap would still compile.
   */
  protected ActivityDialerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Numpad Dialer, AddressText SipUri, ImageButton btnAddContact, ListView dialContactlist,
      ListView dialoldcalllist, EditText editInputNumber, TextView fastPosition,
      QuickAlphabeticBar fastScroller, View layoutBannerId, LinearLayout layoutCalllogs,
      LinearLayout layoutContacts, LinearLayout layoutInput, ShapeConstraintLayout layoutRed,
      LinearLayout layoutTitle, ListView listView, XMarqueeView marquee, AppCompatImageView redSign,
      ImageView searchDel, ImageView searchIcon, TextView tvCalllogs, TextView tvContacts,
      ShapeTextView tvRedStrategy, TextView tvRedTitle, TextView vA, TextView vB, TextView vC,
      TextView vD, TextView vE, TextView vF, TextView vG, TextView vH, TextView vI, TextView vJ,
      TextView vK, TextView vL, FrameLayout vList, TextView vM, TextView vN, TextView vO,
      TextView vP, TextView vPound, TextView vQ, TextView vR, TextView vS, TextView vT, TextView vU,
      TextView vV, TextView vW, TextView vX, TextView vY, TextView vZ) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.Dialer = Dialer;
    this.SipUri = SipUri;
    this.btnAddContact = btnAddContact;
    this.dialContactlist = dialContactlist;
    this.dialoldcalllist = dialoldcalllist;
    this.editInputNumber = editInputNumber;
    this.fastPosition = fastPosition;
    this.fastScroller = fastScroller;
    this.layoutBannerId = layoutBannerId;
    this.layoutCalllogs = layoutCalllogs;
    this.layoutContacts = layoutContacts;
    this.layoutInput = layoutInput;
    this.layoutRed = layoutRed;
    this.layoutTitle = layoutTitle;
    this.listView = listView;
    this.marquee = marquee;
    this.redSign = redSign;
    this.searchDel = searchDel;
    this.searchIcon = searchIcon;
    this.tvCalllogs = tvCalllogs;
    this.tvContacts = tvContacts;
    this.tvRedStrategy = tvRedStrategy;
    this.tvRedTitle = tvRedTitle;
    this.vA = vA;
    this.vB = vB;
    this.vC = vC;
    this.vD = vD;
    this.vE = vE;
    this.vF = vF;
    this.vG = vG;
    this.vH = vH;
    this.vI = vI;
    this.vJ = vJ;
    this.vK = vK;
    this.vL = vL;
    this.vList = vList;
    this.vM = vM;
    this.vN = vN;
    this.vO = vO;
    this.vP = vP;
    this.vPound = vPound;
    this.vQ = vQ;
    this.vR = vR;
    this.vS = vS;
    this.vT = vT;
    this.vU = vU;
    this.vV = vV;
    this.vW = vW;
    this.vX = vX;
    this.vY = vY;
    this.vZ = vZ;
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the views are not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which returns the class registered for
    // R.layout.activity_dialer typed as this abstract class.
    return ViewDataBinding.<ActivityDialerBinding>inflateInternal(inflater, R.layout.activity_dialer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so only the layout's own parameters apply to the root view.
    return ViewDataBinding.<ActivityDialerBinding>inflateInternal(inflater, R.layout.activity_dialer, null, false, component);
  }

  public static ActivityDialerBinding bind(@NonNull View view) {
    // The single-argument forms delegate to the deprecated overloads with the default component,
    // so all paths converge on inflateInternal or bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding built for this layout id extends this class.
    return (ActivityDialerBinding)bind(component, view, R.layout.activity_dialer);
  }
}
