// Stand-in for the Agora RTC SDK's Constants: the values the waiting screen passes to the engine.
package io.agora.rtc2;

public class Constants {
    public static final int AUDIO_ROUTE_EARPIECE = 1;
    public static final int AUDIO_ROUTE_SPEAKERPHONE = 3;
    public static final int AUDIO_PROFILE_SPEECH_STANDARD = 1;
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CLIENT_ROLE_BROADCASTER = 1;

    public enum AudioScenario {
        CHATROOM(5);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }
}
