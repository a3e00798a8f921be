/*
 * Confirmation dialog for calling the number through the system phone. Its buttons only forward to
 * the listener, which does any dialling; it has the same shape as DialogDialNet but its own
 * listener type.
 */
package talvimex.sip.ui;

import android.app.AlertDialog;
import android.content.Context;

public class DialogDialSystem extends AlertDialog {
	public interface TalvimexDialogListener {
		void onOkClick();
		void onCancelClick();
	}

	public DialogDialSystem(Context context, String number, TalvimexDialogListener listener) {
		super(context);
		setTitle("系统拨打");
		setMessage("将通过系统电话拨打 " + number);
		setButton(BUTTON_POSITIVE, "拨打", (d, w) -> listener.onOkClick());
		setButton(BUTTON_NEGATIVE, "取消", (d, w) -> listener.onCancelClick());
	}
}
