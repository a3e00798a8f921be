/*
 * Home screen of the old TabActivity kind, hosting two tabs, the dialer and recharges, each as an
 * embedded activity, plus a main bar and a balance button. From onCreate until onDestroy it
 * publishes itself as a static instance, so other screens can switch tabs, fill the dialer and
 * show or hide the bar. It also checks the contact permission, reloading contacts afterwards, and
 * asks for the call permission, posting a PHONE_PERMISSION event once that is granted.
 */
package talvimex.sip.ui;

import android.Manifest;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.solreren.services.DataChangeEvent;

import com.call.myyb.R;
import com.zaldalor.mylibrary.util.PermissionDetectionUtil;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("deprecation")
public class TabHomeActivity extends TabActivity {
    private static final String TAB_DIALER = "dialer";
    private static final String TAB_RECHARGES = "recharges";
    /**
     * The same code is checked in onRequestPermissionsResult; results carrying any other code are
     * ignored here.
     */
    private static final int REQUEST_CALL_PHONE = 96;
    /**
     * Static handle to the live home screen. It is null before onCreate and after onDestroy, so
     * callers must check it.
     */
    private static TabHomeActivity instance;

    private View mainBar;

    public static TabHomeActivity getInstance() {
        return instance;
    }

    // Fills the dialer with the number and lets the user choose how to call it.
    public static void setNumberToDial(String number) {
        // Nothing happens while the home screen is not running, and the chooseDialer step is also
        // skipped when ActivityDialer has no instance.
        if (instance == null) {
            return;
        }
        instance.setAddressAndGoToDialer(number);
        if (ActivityDialer.getInstance() != null) {
            ActivityDialer.getInstance().chooseDialer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_tab_home);
        mainBar = findViewById(R.id.main_bar);
        findViewById(R.id.btn_balance).setOnClickListener(v -> startActivity(new Intent(this, ActivityQueryBalance.class)));

        TabHost tabHost = getTabHost();
        // The URI that launched the home screen is passed on to the dialer tab unchanged.
        Intent dialer = new Intent(this, ActivityDialer.class).setData(getIntent().getData());
        tabHost.addTab(tabHost.newTabSpec(TAB_DIALER).setIndicator(getString(R.string.tab_dialer)).setContent(dialer));
        tabHost.addTab(tabHost.newTabSpec(TAB_RECHARGES).setIndicator(getString(R.string.tab_recharges))
                .setContent(new Intent(this, ActivityRecharges.class)));
    }

    @Override
    protected void onDestroy() {
        // The handle is cleared only if it still points here, so a newer instance that was created
        // first is not unset by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void selectDialerTab() {
        getTabHost().setCurrentTabByTag(TAB_DIALER);
    }

    public void selectRechargesTab() {
        getTabHost().setCurrentTabByTag(TAB_RECHARGES);
    }

    public void setAddressAndGoToDialer(String number) {
        // The dialer tab is selected even when ActivityDialer has no instance; in that case the
        // number is dropped.
        selectDialerTab();
        ActivityDialer dialer = ActivityDialer.getInstance();
        if (dialer != null) {
            dialer.setContactAddress(number);
            dialer.setAddressCursorIndex();
        }
    }

    public int getMainBarVisibility() {
        return mainBar.getVisibility();
    }

    public void setMainBarVisibility(boolean visible) {
        mainBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void checkPermission() {
        // The callback given to PermissionDetectionUtil reloads the dialer's contacts, and skips
        // the reload when the dialer is not running.
        PermissionDetectionUtil.INSTANCE.getContactPermission(this, () -> {
            if (ActivityDialer.getInstance() != null) {
                ActivityDialer.getInstance().loadContacts();
            }
        });
    }

    /**
     * Returns true at once when CALL_PHONE is already granted. Otherwise it starts the system
     * request and returns false; a later grant is reported only through the PHONE_PERMISSION
     * event.
     */
    public boolean checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request returns empty arrays, which is why the length is checked before
        // index 0. A denial posts nothing.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new DataChangeEvent("PHONE_PERMISSION"));
        }
    }
}
