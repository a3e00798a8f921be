// Stand-in for the Agora RTC SDK's RtcEngineConfig: the settings given to RtcEngine.create.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public int mAudioScenario;
}
