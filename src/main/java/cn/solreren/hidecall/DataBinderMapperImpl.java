/*
 * Resolves data binding lookups for the app's 45 layouts: a layout resource id or a root view tag
 * goes in, and a binding object, a layout id or a binding variable name comes out. A layout id
 * first goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a local number from 1 to 45.
 * getDataBinder switches on that number and checks that the root view's tag names the same layout
 * before it builds the matching binding class. getLayoutId runs the other way, from a tag string
 * back to the layout id, using InnerLayoutIdLookup, and convertBrIdToString names binding
 * variables through InnerBrLookup. All tables are static, filled once when their class is
 * initialized, and only read afterwards. collectDependencies adds three more mappers that can
 * answer for layouts outside these tables.
 */
package cn.solreren.hidecall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.databinding.ActivityAboutBindingImpl;
import cn.solreren.hidecall.databinding.ActivityAccountInfoBindingImpl;
import cn.solreren.hidecall.databinding.ActivityCallBindingImpl;
import cn.solreren.hidecall.databinding.ActivityCallLogListBindingImpl;
import cn.solreren.hidecall.databinding.ActivityChangePwdBindingImpl;
import cn.solreren.hidecall.databinding.ActivityConsigneeListBindingImpl;
import cn.solreren.hidecall.databinding.ActivityContentAdBindingImpl;
import cn.solreren.hidecall.databinding.ActivityDialerBindingImpl;
import cn.solreren.hidecall.databinding.ActivityFindBindingImpl;
import cn.solreren.hidecall.databinding.ActivityFindPwdBindingImpl;
import cn.solreren.hidecall.databinding.ActivityKefu2BindingImpl;
import cn.solreren.hidecall.databinding.ActivityKefuBindingImpl;
import cn.solreren.hidecall.databinding.ActivityLauncherBindingImpl;
import cn.solreren.hidecall.databinding.ActivityLoginBindingImpl;
import cn.solreren.hidecall.databinding.ActivityMessageBindingImpl;
import cn.solreren.hidecall.databinding.ActivityMoreSettingsBindingImpl;
import cn.solreren.hidecall.databinding.ActivityMySmsDetailBindingImpl;
import cn.solreren.hidecall.databinding.ActivityNewsBindingImpl;
import cn.solreren.hidecall.databinding.ActivityPayBindingImpl;
import cn.solreren.hidecall.databinding.ActivityPhonebookBindingImpl;
import cn.solreren.hidecall.databinding.ActivityProvicyBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargeAlipayBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargeReBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargeWxpayBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargesBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRecycleViewBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRegisterBindingImpl;
import cn.solreren.hidecall.databinding.ActivitySelectContactBindingImpl;
import cn.solreren.hidecall.databinding.ActivityUnregisterBindingImpl;
import cn.solreren.hidecall.databinding.ActivityVideoPlayBindingImpl;
import cn.solreren.hidecall.databinding.ActivityWebBindingImpl;
import cn.solreren.hidecall.databinding.ActivityWebviewBindingImpl;
import cn.solreren.hidecall.databinding.ActivityWxBindPhoneBindingImpl;
import cn.solreren.hidecall.databinding.AdapterCircleImageBindingImpl;
import cn.solreren.hidecall.databinding.AdapterConsigneeListBindingImpl;
import cn.solreren.hidecall.databinding.AdapterRechargeListBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSelectContactBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSendListBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSmsDetailListBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSmsPackageBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSocialListBindingImpl;
import cn.solreren.hidecall.databinding.DialogOrderPlayBindingImpl;
import cn.solreren.hidecall.databinding.DialogVerifyAgreementBindingImpl;
import cn.solreren.hidecall.databinding.FragmentPassMessageBindingImpl;
import cn.solreren.hidecall.databinding.FragmentSendMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both getDataBinder overloads return null, rather than throwing, when the layout id is not in
 * INTERNAL_LAYOUT_ID_LOOKUP, so another mapper can handle it. They throw when a known layout's
 * root view has a missing or mismatched tag. For example, getLayoutId("layout/activity_login_0")
 * yields R.layout.activity_login, and passing that id to getDataBinder with a view tagged the same
 * way maps to 14 and returns a new ActivityLoginBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 45, and no two constants share a value, so each switch case
   * in getDataBinder is reached by exactly one layout. Zero is left out on purpose, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as not found. A new
   * layout needs a fresh positive number, a put in the static block, a case in the switch and an
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 2;

  private static final int LAYOUT_ACTIVITYCALL = 3;

  private static final int LAYOUT_ACTIVITYCALLLOGLIST = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPWD = 5;

  private static final int LAYOUT_ACTIVITYCONSIGNEELIST = 6;

  private static final int LAYOUT_ACTIVITYCONTENTAD = 7;

  private static final int LAYOUT_ACTIVITYDIALER = 8;

  private static final int LAYOUT_ACTIVITYFIND = 9;

  private static final int LAYOUT_ACTIVITYFINDPWD = 10;

  private static final int LAYOUT_ACTIVITYKEFU = 11;

  private static final int LAYOUT_ACTIVITYKEFU2 = 12;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYMESSAGE = 15;

  private static final int LAYOUT_ACTIVITYMORESETTINGS = 16;

  private static final int LAYOUT_ACTIVITYMYSMSDETAIL = 17;

  private static final int LAYOUT_ACTIVITYNEWS = 18;

  private static final int LAYOUT_ACTIVITYPAY = 19;

  private static final int LAYOUT_ACTIVITYPHONEBOOK = 20;

  private static final int LAYOUT_ACTIVITYPROVICY = 21;

  private static final int LAYOUT_ACTIVITYRECHARGEALIPAY = 22;

  private static final int LAYOUT_ACTIVITYRECHARGERE = 23;

  /**
   * Declared before LAYOUT_ACTIVITYRECHARGEWXPAY but given 25, one above it. Only distinctness
   * matters to the switch, so the order of declarations here does not change any lookup.
   */
  private static final int LAYOUT_ACTIVITYRECHARGES = 25;

  /**
   * Holds 24, so activity_recharge_wxpay sits between activity_recharge_re (23) and
   * activity_recharges (25) in numbering, matching the order of the puts in the static block.
   */
  private static final int LAYOUT_ACTIVITYRECHARGEWXPAY = 24;

  private static final int LAYOUT_ACTIVITYRECYCLEVIEW = 26;

  private static final int LAYOUT_ACTIVITYREGISTER = 27;

  private static final int LAYOUT_ACTIVITYSELECTCONTACT = 28;

  private static final int LAYOUT_ACTIVITYUNREGISTER = 29;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 30;

  private static final int LAYOUT_ACTIVITYWEB = 31;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 32;

  private static final int LAYOUT_ACTIVITYWXBINDPHONE = 33;

  private static final int LAYOUT_ADAPTERCIRCLEIMAGE = 34;

  private static final int LAYOUT_ADAPTERCONSIGNEELIST = 35;

  private static final int LAYOUT_ADAPTERRECHARGELIST = 36;

  private static final int LAYOUT_ADAPTERSELECTCONTACT = 37;

  private static final int LAYOUT_ADAPTERSENDLIST = 38;

  private static final int LAYOUT_ADAPTERSMSDETAILLIST = 39;

  private static final int LAYOUT_ADAPTERSMSPACKAGE = 40;

  private static final int LAYOUT_ADAPTERSOCIALLIST = 41;

  private static final int LAYOUT_DIALOGORDERPLAY = 42;

  private static final int LAYOUT_DIALOGVERIFYAGREEMENT = 43;

  private static final int LAYOUT_FRAGMENTPASSMESSAGE = 44;

  private static final int LAYOUT_FRAGMENTSENDMESSAGE = 45;

  /**
   * Maps each R.layout id to its local number. The initial capacity of 45 matches the number of
   * puts below, and the array would grow if more were added. SparseIntArray is an int-to-int map,
   * so lookups avoid Integer boxing. Its get returns 0 for any layout id not put here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once, when the class is initialized. It comes after the field initializer above, so the
    // array already exists when the puts run. Each put links one layout resource to one LAYOUT_
    // constant, and the same layout also needs a case in getDataBinder's switch. Without both, the
    // layout either falls through to null or never reaches its binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_log_list, LAYOUT_ACTIVITYCALLLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consignee_list, LAYOUT_ACTIVITYCONSIGNEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_ad, LAYOUT_ACTIVITYCONTENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialer, LAYOUT_ACTIVITYDIALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find, LAYOUT_ACTIVITYFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_pwd, LAYOUT_ACTIVITYFINDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kefu, LAYOUT_ACTIVITYKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kefu2, LAYOUT_ACTIVITYKEFU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_settings, LAYOUT_ACTIVITYMORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_sms_detail, LAYOUT_ACTIVITYMYSMSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phonebook, LAYOUT_ACTIVITYPHONEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_provicy, LAYOUT_ACTIVITYPROVICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_alipay, LAYOUT_ACTIVITYRECHARGEALIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_re, LAYOUT_ACTIVITYRECHARGERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_wxpay, LAYOUT_ACTIVITYRECHARGEWXPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharges, LAYOUT_ACTIVITYRECHARGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_view, LAYOUT_ACTIVITYRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_contact, LAYOUT_ACTIVITYSELECTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unregister, LAYOUT_ACTIVITYUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx_bind_phone, LAYOUT_ACTIVITYWXBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_circle_image, LAYOUT_ADAPTERCIRCLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_consignee_list, LAYOUT_ADAPTERCONSIGNEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recharge_list, LAYOUT_ADAPTERRECHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_contact, LAYOUT_ADAPTERSELECTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_send_list, LAYOUT_ADAPTERSENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sms_detail_list, LAYOUT_ADAPTERSMSDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sms_package, LAYOUT_ADAPTERSMSPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_social_list, LAYOUT_ADAPTERSOCIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_play, LAYOUT_DIALOGORDERPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_agreement, LAYOUT_DIALOGVERIFYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pass_message, LAYOUT_FRAGMENTPASSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_message, LAYOUT_FRAGMENTSENDMESSAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id, which is an app-wide value set at build time, into a small local
    // number the switch can branch on. An id from a layout with no entry comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of this mapper's 45, so the method skips straight to
    // returning null. The view is not touched in that case, so a view without a tag, or even a
    // null view, passes without error when the layout id is unknown. A null view with a known
    // layout id fails with a NullPointerException on the next line instead.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. Each case then checks that
      // the tag names that same layout, so a view inflated from some other layout cannot be bound
      // with the wrong binding class.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is rejected with a RuntimeException, before
      // any binding class is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below has the same shape. If the tag equals "layout/<name>_0", a new binding is
      // built from the component and the view. Otherwise an IllegalArgumentException reports the
      // tag that was found. No case falls through, because each one ends in either a return or a
      // throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The string literal is the receiver of equals, so a tag that is not a String compares
          // false instead of throwing a ClassCastException, and ends in the throw below. Only the
          // suffix "_0" is accepted, so a tag such as "layout/activity_about_1" is rejected as
          // well.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message appends the tag through string concatenation, which uses its toString, so
          // a non-String tag still produces a readable error.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          if ("layout/activity_account_info_0".equals(tag)) {
            return new ActivityAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALL: {
          if ("layout/activity_call_0".equals(tag)) {
            return new ActivityCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLLOGLIST: {
          if ("layout/activity_call_log_list_0".equals(tag)) {
            return new ActivityCallLogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_log_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPWD: {
          if ("layout/activity_change_pwd_0".equals(tag)) {
            return new ActivityChangePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSIGNEELIST: {
          if ("layout/activity_consignee_list_0".equals(tag)) {
            return new ActivityConsigneeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consignee_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTAD: {
          if ("layout/activity_content_ad_0".equals(tag)) {
            return new ActivityContentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALER: {
          if ("layout/activity_dialer_0".equals(tag)) {
            return new ActivityDialerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIND: {
          if ("layout/activity_find_0".equals(tag)) {
            return new ActivityFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDPWD: {
          if ("layout/activity_find_pwd_0".equals(tag)) {
            return new ActivityFindPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEFU: {
          if ("layout/activity_kefu_0".equals(tag)) {
            return new ActivityKefuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kefu is invalid. Received: " + tag);
        }
        // activity_kefu2 has its own number, 12, and its own tag, separate from activity_kefu
        // (11). A view tagged "layout/activity_kefu_0" that arrives with the activity_kefu2 layout
        // id is rejected here rather than bound as the other screen.
        case  LAYOUT_ACTIVITYKEFU2: {
          if ("layout/activity_kefu2_0".equals(tag)) {
            return new ActivityKefu2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kefu2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESETTINGS: {
          if ("layout/activity_more_settings_0".equals(tag)) {
            return new ActivityMoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSMSDETAIL: {
          if ("layout/activity_my_sms_detail_0".equals(tag)) {
            return new ActivityMySmsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_sms_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEBOOK: {
          if ("layout/activity_phonebook_0".equals(tag)) {
            return new ActivityPhonebookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phonebook is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROVICY: {
          if ("layout/activity_provicy_0".equals(tag)) {
            return new ActivityProvicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_provicy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEALIPAY: {
          if ("layout/activity_recharge_alipay_0".equals(tag)) {
            return new ActivityRechargeAlipayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_alipay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGERE: {
          if ("layout/activity_recharge_re_0".equals(tag)) {
            return new ActivityRechargeReBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_re is invalid. Received: " + tag);
        }
        // Reached with local number 24. The switch matches cases by value, not by order, so it
        // does not matter that this case comes before LAYOUT_ACTIVITYRECHARGES (25).
        case  LAYOUT_ACTIVITYRECHARGEWXPAY: {
          if ("layout/activity_recharge_wxpay_0".equals(tag)) {
            return new ActivityRechargeWxpayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_wxpay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGES: {
          if ("layout/activity_recharges_0".equals(tag)) {
            return new ActivityRechargesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharges is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLEVIEW: {
          if ("layout/activity_recycle_view_0".equals(tag)) {
            return new ActivityRecycleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCONTACT: {
          if ("layout/activity_select_contact_0".equals(tag)) {
            return new ActivitySelectContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNREGISTER: {
          if ("layout/activity_unregister_0".equals(tag)) {
            return new ActivityUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXBINDPHONE: {
          if ("layout/activity_wx_bind_phone_0".equals(tag)) {
            return new ActivityWxBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_bind_phone is invalid. Received: " + tag);
        }
        // The adapter_ layouts are handled exactly like the activity layouts. The same tag rule
        // and the same one-binding-per-layout rule apply.
        case  LAYOUT_ADAPTERCIRCLEIMAGE: {
          if ("layout/adapter_circle_image_0".equals(tag)) {
            return new AdapterCircleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_circle_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCONSIGNEELIST: {
          if ("layout/adapter_consignee_list_0".equals(tag)) {
            return new AdapterConsigneeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_consignee_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECHARGELIST: {
          if ("layout/adapter_recharge_list_0".equals(tag)) {
            return new AdapterRechargeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recharge_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSELECTCONTACT: {
          if ("layout/adapter_select_contact_0".equals(tag)) {
            return new AdapterSelectContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_select_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSENDLIST: {
          if ("layout/adapter_send_list_0".equals(tag)) {
            return new AdapterSendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_send_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSMSDETAILLIST: {
          if ("layout/adapter_sms_detail_list_0".equals(tag)) {
            return new AdapterSmsDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sms_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSMSPACKAGE: {
          if ("layout/adapter_sms_package_0".equals(tag)) {
            return new AdapterSmsPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sms_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSOCIALLIST: {
          if ("layout/adapter_social_list_0".equals(tag)) {
            return new AdapterSocialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_social_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERPLAY: {
          if ("layout/dialog_order_play_0".equals(tag)) {
            return new DialogOrderPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_order_play is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYAGREEMENT: {
          if ("layout/dialog_verify_agreement_0".equals(tag)) {
            return new DialogVerifyAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSMESSAGE: {
          if ("layout/fragment_pass_message_0".equals(tag)) {
            return new FragmentPassMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pass_message is invalid. Received: " + tag);
        }
        // This is the last of the 45 cases. The switch has no default, but none is reached in
        // practice, because every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case.
        case  LAYOUT_FRAGMENTSENDMESSAGE: {
          if ("layout/fragment_send_message_0".equals(tag)) {
            return new FragmentSendMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_message is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the layout id was not found, since every case that matches either returns
    // or throws. A null result tells the caller this mapper has no binding for that layout.
    return null;
  }

  /**
   * Handles the variant that receives several root views for one layout. The layout id is mapped
   * the same way, but the tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // A layout id outside the table gives 0, which skips the tag check entirely and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, only the first view's tag is required. The other elements of the array
      // are not read. A null first element would raise a NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this mapper's layouts has a case in this switch, so once a known layout passes the
      // tag check, the result is the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into its layout resource id. It returns 0 both for a null tag and
   * for a tag not found in the table, so callers cannot tell those two cases apart from the
   * result.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before the map lookup, so a null tag never reaches the HashMap. It also
    // avoids initializing InnerLayoutIdLookup when there is nothing to look up.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class, so its 45 puts
    // run at that moment and not when this outer class loads. Lookups match the whole string
    // exactly: "layout/activity_login_0" finds R.layout.activity_login, while
    // "layout/activity_login" finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is not null. A missing key gives 0, which is never one
    // of the values stored in the table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable by its numeric id. Ids 0 to 3 give "_all", "activity",
   * "dto" and "fragment". Any other id, for example 7, returns null, because SparseArray.get
   * returns null for a missing key. This mapper adds no fallback.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, which fills its four entries once.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that can answer lookups this one returns null or 0 for: the data
   * binding base adapters mapper and the mappers of two other library modules. A new list, holding
   * new mapper instances, is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper is listed first. It is followed by the two library modules' own
    // DataBinderMapperImpl classes, which are written with full package names because they share
    // this class's simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tzh.mylibrary.DataBinderMapperImpl());
    result.add(new com.zaldalor.mylibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names in a nested class, so the table is only built when
   * convertBrIdToString first needs it.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by the numeric binding variable id, starting at 0 with four entries. The id 0 is used
     * too, so a null from get is the only sign that an id is unknown.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all". The other three ids map to the variable names used by this app's
      // layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "dto");
      sKeys.put(3, "fragment");
    }
  }

  /**
   * Builds the tag-to-layout table in its own nested class, so the HashMap is only filled when
   * getLayoutId first receives a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 45 entries, one for each case in getDataBinder. Each key is the tag string that the
     * same layout's case checks, so a tag that getLayoutId resolves to a layout id also passes
     * that layout's tag check.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key ends in "_0", matching the only suffix getDataBinder accepts. Each value is the
      // resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local number, which keeps the two
      // tables in step: tag, then layout id, then local number, then binding class.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_info_0", R.layout.activity_account_info);
      sKeys.put("layout/activity_call_0", R.layout.activity_call);
      sKeys.put("layout/activity_call_log_list_0", R.layout.activity_call_log_list);
      sKeys.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      sKeys.put("layout/activity_consignee_list_0", R.layout.activity_consignee_list);
      sKeys.put("layout/activity_content_ad_0", R.layout.activity_content_ad);
      sKeys.put("layout/activity_dialer_0", R.layout.activity_dialer);
      sKeys.put("layout/activity_find_0", R.layout.activity_find);
      sKeys.put("layout/activity_find_pwd_0", R.layout.activity_find_pwd);
      sKeys.put("layout/activity_kefu_0", R.layout.activity_kefu);
      sKeys.put("layout/activity_kefu2_0", R.layout.activity_kefu2);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_more_settings_0", R.layout.activity_more_settings);
      sKeys.put("layout/activity_my_sms_detail_0", R.layout.activity_my_sms_detail);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_phonebook_0", R.layout.activity_phonebook);
      sKeys.put("layout/activity_provicy_0", R.layout.activity_provicy);
      sKeys.put("layout/activity_recharge_alipay_0", R.layout.activity_recharge_alipay);
      sKeys.put("layout/activity_recharge_re_0", R.layout.activity_recharge_re);
      sKeys.put("layout/activity_recharge_wxpay_0", R.layout.activity_recharge_wxpay);
      sKeys.put("layout/activity_recharges_0", R.layout.activity_recharges);
      sKeys.put("layout/activity_recycle_view_0", R.layout.activity_recycle_view);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_select_contact_0", R.layout.activity_select_contact);
      sKeys.put("layout/activity_unregister_0", R.layout.activity_unregister);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_wx_bind_phone_0", R.layout.activity_wx_bind_phone);
      sKeys.put("layout/adapter_circle_image_0", R.layout.adapter_circle_image);
      sKeys.put("layout/adapter_consignee_list_0", R.layout.adapter_consignee_list);
      sKeys.put("layout/adapter_recharge_list_0", R.layout.adapter_recharge_list);
      sKeys.put("layout/adapter_select_contact_0", R.layout.adapter_select_contact);
      sKeys.put("layout/adapter_send_list_0", R.layout.adapter_send_list);
      sKeys.put("layout/adapter_sms_detail_list_0", R.layout.adapter_sms_detail_list);
      sKeys.put("layout/adapter_sms_package_0", R.layout.adapter_sms_package);
      sKeys.put("layout/adapter_social_list_0", R.layout.adapter_social_list);
      sKeys.put("layout/dialog_order_play_0", R.layout.dialog_order_play);
      sKeys.put("layout/dialog_verify_agreement_0", R.layout.dialog_verify_agreement);
      sKeys.put("layout/fragment_pass_message_0", R.layout.fragment_pass_message);
      sKeys.put("layout/fragment_send_message_0", R.layout.fragment_send_message);
    }
  }
}
