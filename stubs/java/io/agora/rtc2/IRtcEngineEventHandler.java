// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler: the engine events the waiting screen handles.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onAudioRouteChanged(int routing) {}

    public void onError(int err) {}
}
