/*
 * Adds a way to relabel the positive button of TalvimexDialog. Before the dialog is created,
 * getButton gives null, so the label is set by adding the positive button with the shared
 * okListener; this adds it even when showOk was false. Once the button exists, only its text
 * changes, and a tap still reaches onOkClick.
 */
package talvimex.sip.ui;

import android.content.Context;
import android.widget.Button;

public class TalvimexDialog2 extends TalvimexDialog {
    public interface TalvimexDialogListener extends TalvimexDialog.TalvimexDialogListener {
    }

    public TalvimexDialog2(Context context, TalvimexDialogListener listener, String title, String msg,
                           boolean showOk, boolean showCancel, boolean cancelable) {
        super(context, listener, title, msg, showOk, showCancel, cancelable);
    }

    public void setOKString(String text) {
        Button ok = getButton(BUTTON_POSITIVE);
        if (ok != null) {
            ok.setText(text);
        } else {
            setButton(BUTTON_POSITIVE, text, okListener);
        }
    }
}
