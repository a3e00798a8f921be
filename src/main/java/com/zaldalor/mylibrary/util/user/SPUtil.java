/*
 * One shared instance wraps a single private preference file named "sp_util", with a get and put
 * pair for each value type. Every call looks the file up again through sp(), so it needs
 * MyApplication to have set its context before first use.
 */
package com.zaldalor.mylibrary.util.user;

import android.content.Context;
import android.content.SharedPreferences;

import talvimex.sip.ui.MyApplication;

public class SPUtil {
    private static final SPUtil instance = new SPUtil();

    public static SPUtil getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply saves in the background. A get straight after sees the new value in memory even if
        // the disk write has not finished.
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }
}
