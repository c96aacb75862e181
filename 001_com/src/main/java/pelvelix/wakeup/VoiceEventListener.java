/*
 * Receives relayed voice events: audio-upload status, speech and wakeup results, mapped state
 * numbers and volume levels, each method marked deprecated.
 */
package pelvelix.wakeup;

/**
 * SDK 事件监听类
 */
public interface VoiceEventListener {
    @Deprecated
    void onWakeupAudioUpload(int value, int arg);

    @Deprecated
    void onSpeechResult(int value, String payload, String trace);

    @Deprecated
    void onWakeupResult(int wakeupType, String payload, String trace);

    @Deprecated
    void onWkrState(int value, String payload);

    @Deprecated
    void onSrVolume(int value);
}
