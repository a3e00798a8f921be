/*
 * Shows the terms dialog, which back presses and outside taps cannot dismiss, so the user has to
 * pick a button. Agreeing saves "pre_is_frist_run" as false and then calls onOkClick. Disagreeing
 * only calls onCancelClick and leaves the preference untouched.
 */
package talvimex.sip.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.call.myyb.R;

import talvimex.sip.utils.CallBackPreferencesWrapper;

public class DialogProtocol {
    private final Context mContext;
    private final TalvimexDialogListener mListener;

    public DialogProtocol(Context context, TalvimexDialogListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.protocol_title)
                .setMessage(R.string.protocol_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.protocol_agree, (d, w) -> {
                    // The flag is written before the listener runs, so whatever the listener
                    // starts already sees the updated value.
                    CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("pre_is_frist_run", false);
                    mListener.onOkClick();
                })
                .setNegativeButton(R.string.protocol_disagree, (d, w) -> mListener.onCancelClick())
                .show();
    }

    public interface TalvimexDialogListener {
        void onOkClick();

        void onCancelClick();
    }
}
