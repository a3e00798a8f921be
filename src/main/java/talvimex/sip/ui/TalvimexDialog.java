/*
 * General alert dialog with a title, a message and optional OK and cancel buttons, each forwarding
 * to an optional listener. A null listener makes the buttons just close the dialog, and cancelable
 * decides whether back presses or outside taps close it. The OK handler is kept in a field so a
 * subclass can attach it to a button added later.
 */
package talvimex.sip.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class TalvimexDialog extends AlertDialog {
    public interface TalvimexDialogListener {
        void onOkClick();
        void onCancelClick();
    }

    protected final DialogInterface.OnClickListener okListener;

    public TalvimexDialog(Context context, TalvimexDialogListener listener, String title, String msg,
                          boolean showOk, boolean showCancel, boolean cancelable) {
        super(context);
        setTitle(title);
        setMessage(msg);
        setCancelable(cancelable);
        okListener = (d, w) -> {
            if (listener != null) listener.onOkClick();
        };
        if (showOk) setButton(BUTTON_POSITIVE, "确定", okListener);
        if (showCancel) setButton(BUTTON_NEGATIVE, "取消", (d, w) -> {
            if (listener != null) listener.onCancelClick();
        });
    }
}
