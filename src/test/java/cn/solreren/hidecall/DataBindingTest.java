/*
 * Runs Robolectric tests on the generated data-binding code. One test inflates every listed layout
 * under the app theme and checks three things: it yields a binding, the binding's class name
 * follows from the layout name, and the binding can be found again from its root view. Another
 * probes the generated mapper with wrong or missing tags, a foreign layout, tag lookups and
 * variable-name lookups. The last two check that a binding's click reaches its activity only when
 * the activity variable is set, and that one layout's generated fields point at the right views.
 */
package cn.solreren.hidecall;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.databinding.ActivityChangePwdBinding;
import cn.solreren.hidecall.databinding.ActivityConsigneeListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talvimex.sip.ui.message.ConsigneeListActivity;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Layout names are separated by single spaces. Adding or removing a layout here means changing
     * the count of 45 asserted below.
     */
    private static final String LAYOUTS = "activity_about activity_account_info activity_call activity_call_log_list"
            + " activity_change_pwd activity_consignee_list activity_content_ad activity_dialer activity_find"
            + " activity_find_pwd activity_kefu activity_kefu2 activity_launcher activity_login activity_message"
            + " activity_more_settings activity_my_sms_detail activity_news activity_pay activity_phonebook"
            + " activity_provicy activity_recharge_alipay activity_recharge_re activity_recharge_wxpay"
            + " activity_recharges activity_recycle_view activity_register activity_select_contact"
            + " activity_unregister activity_video_play activity_web activity_webview activity_wx_bind_phone"
            + " adapter_circle_image adapter_consignee_list adapter_recharge_list adapter_select_contact"
            + " adapter_send_list adapter_sms_detail_list adapter_sms_package adapter_social_list"
            + " dialog_order_play dialog_verify_agreement fragment_pass_message fragment_send_message";
    /**
     * The app theme is applied to every inflation, so layouts that use theme attributes inflate as
     * they would in the app.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(app, com.call.myyb.R.style.AppTheme));
    }

    /**
     * getIdentifier returns 0 for a layout name that does not exist, so a typo in the list fails
     * at inflation instead of being skipped.
     */
    @Test
    public void everyLayoutInflatesToItsBinding() {
        String[] names = LAYOUTS.split(" ");
        assertEquals(45, names.length);
        for (String name : names) {
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            ViewDataBinding b = DataBindingUtil.inflate(inflater(), id, null, false);
            StringBuilder cls = new StringBuilder();
            for (String p : name.split("_")) {
                // Each underscore-separated part is capitalised and joined. For example,
                // activity_change_pwd becomes ActivityChangePwd, and the expected class is
                // ActivityChangePwdBindingImpl.
                cls.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
            }
            assertNotNull(name, b);
            assertEquals(cls + "BindingImpl", b.getClass().getSimpleName());
            // getBinding on the root must return the same object, which shows the binding was
            // attached to its root view.
            assertSame(b, DataBindingUtil.getBinding(b.getRoot()));
        }
    }

    @Test
    public void mapperRejectsBadTagsAndIgnoresForeignLayouts() {
        DataBinderMapperImpl m = new DataBinderMapperImpl();
        View v = new FrameLayout(app);
        // A tag that names a different layout from the requested id must be refused with
        // IllegalArgumentException.
        v.setTag("layout/activity_web_0");
        try {
            m.getDataBinder(null, v, R.layout.activity_about);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // With no tag at all, the mapper must still fail, though any runtime exception is
        // accepted.
        v.setTag(null);
        try {
            m.getDataBinder(null, v, R.layout.activity_about);
            fail();
        } catch (RuntimeException expected) {
        }
        // A framework layout carries no binding tag, so inflating it through DataBindingUtil gives
        // null, not an error.
        assertNull(DataBindingUtil.inflate(inflater(), android.R.layout.simple_list_item_1, null, false));
        // The tag layout/activity_call_0 maps to its layout id, while the unknown _1 suffix gives
        // 0.
        assertEquals(R.layout.activity_call, m.getLayoutId("layout/activity_call_0"));
        assertEquals(0, m.getLayoutId("layout/activity_call_1"));
        // Variable id 1 has the name "activity", and id 4 has no name. The mapper also lists three
        // dependency mappers.
        assertEquals("activity", m.convertBrIdToString(1));
        assertNull(m.convertBrIdToString(4));
        assertEquals(3, m.collectDependencies().size());
    }

    @Test
    public void unlockButtonReachesActivityOnlyWhenSet() {
        ConsigneeListActivity a = Robolectric.buildActivity(ConsigneeListActivity.class).setup().get();
        ActivityConsigneeListBinding loose = DataBindingUtil.inflate(a.getLayoutInflater(), R.layout.activity_consignee_list, null, false);
        // executePendingBindings applies the current variable values to the views before the
        // click, so the listeners reflect whether the activity was set.
        loose.executePendingBindings();
        loose.btnUnlock.performClick();
        assertFalse(a.isFinishing());
        ViewGroup content = a.findViewById(android.R.id.content);
        ActivityConsigneeListBinding own = DataBindingUtil.getBinding(content.getChildAt(0));
        assertSame(a, own.getActivity());
        own.executePendingBindings();
        own.btnUnlock.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePwdBindsItsFourViews() {
        ActivityChangePwdBinding b = DataBindingUtil.inflate(inflater(), R.layout.activity_change_pwd, null, false);
        assertEquals(R.id.et_old_pwd, b.etOldPwd.getId());
        assertEquals(R.id.et_new_pwd, b.etNewPwd.getId());
        assertEquals(R.id.et_new_pwd_cfm, b.etNewPwdCfm.getId());
        assertEquals(R.id.btn_ok, b.btnOk.getId());
    }
}
