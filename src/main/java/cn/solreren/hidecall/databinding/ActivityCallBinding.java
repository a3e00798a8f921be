/*
 * Abstract binding that exposes twelve views of its layout as public final fields. A subclass
 * passes the views to the protected constructor, which stores each one once; ViewDataBinding gets
 * only the component, root and observed-field count.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import talvimex.sip.ui.utils.MarqueeTextView;

public abstract class ActivityCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final FrameLayout callActionBar;

  @NonNull
  public final ImageView callImageBtn;

  /**
   * Four fields use MarqueeTextView rather than a plain TextView, so callers get that type without
   * casting.
   */
  @NonNull
  public final MarqueeTextView callStatusText;

  @NonNull
  public final MarqueeTextView contactNameDisplayName;

  @NonNull
  public final MarqueeTextView contactNameSipAddress;

  @NonNull
  public final ImageView contactPhoto;

  @NonNull
  public final ImageButton endButton;

  @NonNull
  public final LinearLayout layoutCallControl;

  @NonNull
  public final LinearLayout layoutSpeaker;

  @NonNull
  public final MarqueeTextView textCallLocation;

  @NonNull
  public final TextView tvSpeaker;

  protected ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSpeaker, FrameLayout callActionBar, ImageView callImageBtn,
      MarqueeTextView callStatusText, MarqueeTextView contactNameDisplayName,
      MarqueeTextView contactNameSipAddress, ImageView contactPhoto, ImageButton endButton,
      LinearLayout layoutCallControl, LinearLayout layoutSpeaker, MarqueeTextView textCallLocation,
      TextView tvSpeaker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSpeaker = btnSpeaker;
    this.callActionBar = callActionBar;
    this.callImageBtn = callImageBtn;
    this.callStatusText = callStatusText;
    this.contactNameDisplayName = contactNameDisplayName;
    this.contactNameSipAddress = contactNameSipAddress;
    this.contactPhoto = contactPhoto;
    this.endButton = endButton;
    this.layoutCallControl = layoutCallControl;
    this.layoutSpeaker = layoutSpeaker;
    this.textCallLocation = textCallLocation;
    this.tvSpeaker = tvSpeaker;
  }
}
