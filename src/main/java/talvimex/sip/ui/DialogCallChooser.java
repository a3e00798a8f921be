/*
 * Two-button dialog for choosing how to place a call. Positive hands off to ActivityDialer's
 * startWapWait; negative places a normal phone call to the dialer's current address number. Both
 * buttons need ActivityDialer.getInstance() to be non-null when tapped.
 */
package talvimex.sip.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class DialogCallChooser extends AlertDialog {
	public DialogCallChooser(Context context) {
		super(context);
		setTitle("选择拨打方式");
		setButton(BUTTON_POSITIVE, "网络电话", (d, w) -> ActivityDialer.getInstance().startWapWait());
		setButton(BUTTON_NEGATIVE, "系统电话", (d, w) -> SystemCall(context, ActivityDialer.getInstance().getAddressNumber()));
	}

	/**
	 * Calls straight away with ACTION_CALL. A non-activity context needs the new-task flag, and a
	 * missing call permission shows a toast instead of throwing.
	 */
	public static void SystemCall(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (SecurityException e) {
			Toast.makeText(context, "没有拨打电话的权限", Toast.LENGTH_SHORT).show();
		}
	}
}
