package com.zaldalor.mylibrary.tool;

import android.content.Context;

import talvimex.sip.ui.WebActivity;

public class WebLibActivity extends WebActivity {
    public static void start(Context context, String url, String title) {
        start(context, WebLibActivity.class, url, title);
    }
}
