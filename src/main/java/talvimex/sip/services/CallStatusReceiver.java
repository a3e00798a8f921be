/*
 * Holds the shared bListen flag that both auto-answer services read and clear. The flag is
 * disarmed whenever a phone-state broadcast reports the idle state, so no pending auto-answer acts
 * after the line goes idle.
 */
package talvimex.sip.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallStatusReceiver extends BroadcastReceiver {
    public static boolean bListen = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            bListen = false;
        }
    }
}
