package com.tzh.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XSmartRefreshLayout extends FrameLayout {
    public XSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
