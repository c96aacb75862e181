/*
 * Contract for a text-to-speech player. It speaks text with a play listener and can prefetch text
 * ahead of time. It reports whether it is initialized and playing, manages the speaker and volume
 * gain, takes an audio focus listener, and can be stopped or destroyed.
 */
package voice.tts;

import androidx.annotation.Nullable;

import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;
import com.tencent.navicommon.service.adapter.listener.ITtsAudioFocusListener;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;

public interface TtsPlayer {
    boolean isInitialized();

    void play(String text, ITtsPlayListener listener);

    void prefetch(String text);

    void setAudioFocusListener(ITtsAudioFocusListener listener);

    void destroy();

    String getSpeaker();

    boolean isPlaying();

    boolean setDefaultSpeaker();

    /**
     * 设置音色
     *
     * @param speakerInfo 音色
     */
    boolean setSpeaker(@Nullable TtsSpeakerInfo speakerInfo);

    void setVolumeGainValue(float gain);

    void stop();
}
