/*
 * Gives one shared entry point to the app's preferences file: typed get and set by key, the stored
 * username and phone number, and a numeric code for the active network. Each call looks the
 * preferences up again through MyApplication's context, so it needs that context to exist. Writes
 * use apply, so they show in memory at once and reach disk later.
 */
package talvimex.sip.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import talvimex.sip.ui.MyApplication;

public class CallBackPreferencesWrapper {
    private static final CallBackPreferencesWrapper instance = new CallBackPreferencesWrapper();

    public static CallBackPreferencesWrapper getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        Context c = MyApplication.getContext();
        // The package name followed by _preferences is the file name that the framework's default
        // preferences use, so these values are shared with anything reading the default
        // preferences.
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getPreferenceBooleanValue(String key) {
        // An unset key reads false, except the two first-run flags, which read true until they are
        // written.
        return prefs().getBoolean(key, "pre_is_frist_run".equals(key) || "PREF_IS_NEW".equals(key));
    }

    public void setPreferenceBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getPreferenceStringValue(String key) {
        // Missing keys read as the empty string, never null.
        String v = prefs().getString(key, "");
        return v == null ? "" : v;
    }

    public void setPreferenceStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getUsername() {
        return getPreferenceStringValue("username");
    }

    public String getPhoneNumber() {
        return getPreferenceStringValue("phone_number");
    }

    /**
     * Returns 0 for no connection, 1 for Wi-Fi, 2 for mobile, 5 for Ethernet and 9 for any other
     * connected type.
     */
    public int getNetWorkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return 0;
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI: return 1;
                case ConnectivityManager.TYPE_MOBILE: return 2;
                case ConnectivityManager.TYPE_ETHERNET: return 5;
                default: return 9;
            }
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
