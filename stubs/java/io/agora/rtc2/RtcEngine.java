// Stand-in for the Agora RTC SDK's RtcEngine: joins a channel without audio; peerJoined/peerLeft play the peer's side.
package io.agora.rtc2;

public class RtcEngine {
    private static volatile RtcEngine current;
    private final IRtcEngineEventHandler handler;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(RtcEngineConfig config) {
        if (config.mAppId == null || config.mAppId.isEmpty() || config.mEventHandler == null) return null;
        current = new RtcEngine(config.mEventHandler);
        return current;
    }

    public static void destroy() {
        current = null;
    }

    public static void peerJoined(int uid) {
        RtcEngine e = current;
        if (e != null) e.handler.onUserJoined(uid, 0);
    }

    public static void peerLeft(int uid) {
        RtcEngine e = current;
        if (e != null) e.handler.onUserOffline(uid, 0);
    }

    public int setParameters(String parameters) { return 0; }

    public int enableAudio() { return 0; }

    public int setAudioProfile(int profile, int scenario) { return 0; }

    public int setChannelProfile(int profile) { return 0; }

    public int setClientRole(int role) { return 0; }

    public int adjustPlaybackSignalVolume(int volume) { return 0; }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) { return 0; }

    public int setEnableSpeakerphone(boolean on) {
        new Thread(() -> handler.onAudioRouteChanged(on ? Constants.AUDIO_ROUTE_SPEAKERPHONE : Constants.AUDIO_ROUTE_EARPIECE)).start();
        return 0;
    }

    public int joinChannel(String token, String channel, String optionalInfo, int uid) {
        return join(channel, uid);
    }

    public int joinChannelWithUserAccount(String token, String channel, String userAccount) {
        return join(channel, userAccount.hashCode() & Integer.MAX_VALUE);
    }

    private int join(String channel, int uid) {
        new Thread(() -> {
            if (current == this) handler.onJoinChannelSuccess(channel, uid, 0);
        }).start();
        return 0;
    }

    public int leaveChannel() { return 0; }
}
