/*
 * Another way to answer, using the same CallStatusReceiver.bListen flag, which is cleared first.
 * It sends a headset-button press through the audio service and skips the telecom permission check
 * of AutoAnswerIntentService.
 */
package talvimex.sip.services;

import android.app.IntentService;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

public class AutoAnswerIntentService2 extends IntentService {
    public AutoAnswerIntentService2() {
        super("AutoAnswerIntentService2");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!CallStatusReceiver.bListen) return;
        CallStatusReceiver.bListen = false;
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (am != null) {
            // Down followed by up makes one complete press; a down event alone would leave the key
            // held.
            am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        }
    }
}
