/*
 * Keeps the application context in a static field set in onCreate, which SPUtil reads through
 * getContext; getContext returns null before that point. onCreate also registers
 * XAppActivityManager for activity lifecycle callbacks, and isCompatible checks the running API
 * level.
 */
package talvimex.sip.ui;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.tzh.mylibrary.base.XAppActivityManager;

public class MyApplication extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static boolean isCompatible(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        registerActivityLifecycleCallbacks(XAppActivityManager.getInstance());
    }
}
