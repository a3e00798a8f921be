/*
 * Answers the ringing call through the telecom service, at most once per arming of
 * CallStatusReceiver.bListen. The flag is cleared before anything else, so a second queued intent
 * does nothing. The call is accepted only on API 26 or later with the answer-calls permission
 * granted; otherwise the flag is still used up.
 */
package talvimex.sip.services;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

public class AutoAnswerIntentService extends IntentService {
    public AutoAnswerIntentService() {
        super("AutoAnswerIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!CallStatusReceiver.bListen) return;
        CallStatusReceiver.bListen = false;
        TelecomManager tm = (TelecomManager) getSystemService(TELECOM_SERVICE);
        if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
            tm.acceptRingingCall();
        }
    }
}
