/*
 * Returns the device's Android ID from secure settings, or the empty string when none is
 * available.
 */
package talvimex.sip.utils.point;

import android.provider.Settings;

import talvimex.sip.ui.MyApplication;

public class NetworkUtils {
    public static String getDeviceId() {
        String id = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
