package com.zaldalor.mylibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class HintDialog {
    private final Context mContext;
    private final HintListener mListener;

    public HintDialog(Context context, HintListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void show(String msg, String ok, String cancel) {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(ok, (d, w) -> mListener.onOkClick())
                .setNegativeButton(cancel, (d, w) -> mListener.onCancelClick())
                .show();
    }

    public interface HintListener {
        void onOkClick();

        void onCancelClick();
    }
}
