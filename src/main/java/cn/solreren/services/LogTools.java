package cn.solreren.services;

import android.util.Log;

public class LogTools {
    public static void debug(Class<?> c, String msg) {
        Log.d(c.getSimpleName(), String.valueOf(msg));
    }

    public static void info(Class<?> c, String msg) {
        Log.i(c.getSimpleName(), String.valueOf(msg));
    }
}
